package com.github.ralmelia.spider.merge;

/** An action that a lexer runs on the token it is making (ResultCode sets its type). */
public interface ParseOption {

    /** Whether the action has to run at its own place in the input. */
    boolean isOptional();

    void apply(LexerBase lexer);
}
