package com.github.ralmelia.spider.merge;

/** An XPath that cannot be read or run (MultiTypeHandler.evaluate). */
public final class XpathSyntaxException extends RuntimeException {

    public XpathSyntaxException(String message, Throwable cause) {
        super(message, cause);
    }
}
