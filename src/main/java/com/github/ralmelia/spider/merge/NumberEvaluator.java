package com.github.ralmelia.spider.merge;

/** The part of a unary expression that gives its number (NegateNode). */
public class NumberEvaluator extends EvalNode {

    public NumberEvaluator(int state, EvalNode parent) {
        super(state, parent);
    }
}
