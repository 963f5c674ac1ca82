/*
 * A single-method mapping from one Object to another, usable as a lambda.
 */
package com.github.ralmelia.spider.merge;

public interface Transform {
    Object invoke(Object value);
}
