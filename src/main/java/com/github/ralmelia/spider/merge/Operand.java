package com.github.ralmelia.spider.merge;

/** An operand of an or-expression (OrNode). */
public class Operand extends EvalNode {

    public Operand(int state, EvalNode parent) {
        super(state, parent);
    }
}
