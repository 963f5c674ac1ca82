package com.github.ralmelia.spider.merge;

/** An error that a lexer meets in the text it reads (SourceLine says where). */
public abstract class SourceNode extends RuntimeException {
    public final SourceText text;

    /** lexer is the one reading text, node the tree being built (none for a lexer). */
    public SourceNode(LexerBase lexer, SourceText text, EvalNode node) {
        this.text = text;
    }
}
