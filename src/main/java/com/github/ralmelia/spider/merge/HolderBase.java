/*
 * An abstract class with no fields, methods or constructors of its own.
 */
package com.github.ralmelia.spider.merge;

public abstract class HolderBase {
}
