package com.github.ralmelia.spider.merge;

/** The text that a lexer reads, and the place (index) it has read up to. */
public final class SourceText {
    public final String text;
    public final int length;
    public int index;

    public SourceText(String text) {
        this.text = text;
        this.length = text.length();
    }

    /** The characters from range.first to range.second, both included ("" where second is before first). */
    public String getText(IntPair range) {
        return text.substring(range.first, Math.max(range.first, range.second + 1));
    }
}
