package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

/** The tokens read so far from a lexer (source); position is the current one, -1 before the first read. */
public final class TokenBuffer {
    public ArrayList tokens;
    public int position;
    public LexerBase source;

    /** The current token, read from the source where it has not been yet. */
    public TokenInfo peek() {
        position = Math.max(position, 0);
        while (tokens.size() <= position) {
            tokens.add(source.nextToken());
        }
        return (TokenInfo) tokens.get(position);
    }

    public void consume() {
        position++;
    }
}
