/*
 * Functional interface that maps one int to another int.
 */
package com.github.ralmelia.spider.merge;

public interface IntTransform {
    int transform(int value);
}
