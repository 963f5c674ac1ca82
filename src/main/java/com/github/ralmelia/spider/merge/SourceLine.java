/*
 * Source node for one line of a SourceText, identified by its index, whose toString shows that
 * line's text with control characters replaced.
 */
package com.github.ralmelia.spider.merge;

public final class SourceLine extends SourceNode {
    public final int lineIndex;

    @Override
    public final String toString() {
        String escaped;
        int i = this.lineIndex;
        // An index below 0, or at or past the text's length, shows empty content instead of
        // reading from the text.
        if (i < 0 || i >= ((SourceText) this.text).length) {
            escaped = "";
        } else {
            // The line is fetched with the index as both ends of the pair. Tabs, newlines and
            // carriage returns are each replaced by a fixed string from StringDecoder2, and every
            // other character is copied as it is.
            String line = ((SourceText) this.text).getText(IntPair.of(i, i));
            StringBuilder sb = new StringBuilder();
            for (char c : line.toCharArray()) {
                if (c == '\t') {
                    sb.append(StringDecoder2.d(""));
                } else if (c == '\n') {
                    sb.append(StringDecoder2.d(""));
                } else if (c != '\r') {
                    sb.append(c);
                } else {
                    sb.append(StringDecoder2.d(""));
                }
            }
            escaped = sb.toString();
        }
        // The class's simple name comes first, followed by the escaped text between two fixed
        // strings.
        return SourceLine.class.getSimpleName() + StringDecoder2.d("") + escaped + StringDecoder2.d("");
    }

    public SourceLine(LexerBase parseContext, SourceText sourceText, int i) {
        super(parseContext, sourceText, null);
        this.lineIndex = i;
    }
}
