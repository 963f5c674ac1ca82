/*
 * check throws NullPointerException when the value is null and does nothing otherwise.
 */
package com.github.ralmelia.spider.merge;

import java.util.Objects;

public abstract class Guard {
    public static void check(Object value) {
        Objects.requireNonNull(value);
    }
}
