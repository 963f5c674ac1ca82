package com.github.ralmelia.spider.merge;

/** An XPath value or operator that cannot be evaluated. */
public final class ValueException extends RuntimeException {

    public ValueException(String message) {
        super(message);
    }
}
