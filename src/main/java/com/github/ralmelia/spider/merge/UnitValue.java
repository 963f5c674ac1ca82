/*
 * Holds one shared instance, VALUE; the class has no state.
 */
package com.github.ralmelia.spider.merge;

public final class UnitValue {
    public static final UnitValue VALUE = new UnitValue();
}
