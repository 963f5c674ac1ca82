/*
 * Base for elements that report an integer type code, each subclass giving its own.
 */
package com.github.ralmelia.spider.merge;

public abstract class TypedElement {
    public abstract int typeCode();
}
