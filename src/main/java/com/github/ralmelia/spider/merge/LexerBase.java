package com.github.ralmelia.spider.merge;

/** A lexer: it reads the tokens of its input through its simulator (interpreter) on its grammar's network. */
public abstract class LexerBase {
    public final SourceText input;
    public TokenizerSimulator interpreter;
    /** The type of the token being made. */
    public int resultCode;

    public LexerBase(SourceText input) {
        this.input = input;
    }

    public abstract StateNetwork getTable();

    /** The next token of the input: the longest one the network matches, or one of type -1 at the end. */
    public final TokenInfo nextToken() {
        int start = input.index;
        resultCode = start < input.length ? interpreter.match(input) : -1;
        return new TokenInfo(resultCode, input.getText(IntPair.of(start, input.index - 1)));
    }
}
