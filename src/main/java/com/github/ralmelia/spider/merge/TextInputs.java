/*
 * Wraps a string in a new SourceText, the input TokenizerSimulator.match reads.
 */
package com.github.ralmelia.spider.merge;

public abstract class TextInputs {

    public static SourceText of(String text) {
        return new SourceText(text);
    }
}
