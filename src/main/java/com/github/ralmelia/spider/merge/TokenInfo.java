package com.github.ralmelia.spider.merge;

/** A token: its type and the text it was read from. In a parsed tree it is a leaf. */
public final class TokenInfo extends EvalNode {
    public final int type;
    public final String text;

    public TokenInfo(int type, String text) {
        super(-1, null);
        this.type = type;
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
