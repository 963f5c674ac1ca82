/*
 * Unchecked exception with only a message; throwing it needs no throws clause.
 */
package com.github.ralmelia.spider.merge;

public class SpiderException extends RuntimeException {
    public SpiderException(String message) {
        super(message);
    }
}
