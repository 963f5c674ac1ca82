package com.github.ralmelia.spider.merge;

public class TextNode extends LeafNode {
    public TextNode(int siblingIndex, Settings settings) {
        super(siblingIndex, settings);
    }

    /** The text as it stands in the page. */
    public final String text() {
        return this.text;
    }

    /** Whether the builder's text ends in a space. */
    public static boolean isLastCharWhitespace(StringBuilder sb) {
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder2.d(""));
        String str = this.text;
        if (str == null) {
            str = StringDecoder2.d("");
        }
        sb.append(str);
        sb.append(StringDecoder2.d(""));
        return sb.toString();
    }
}
