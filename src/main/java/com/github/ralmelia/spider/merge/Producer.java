/*
 * Functional interface that supplies an object on request and takes no input.
 */
package com.github.ralmelia.spider.merge;

public interface Producer {
    Object produce();
}
