package com.github.ralmelia.spider.merge;

/** The part of an expression that gives its value (ResolvedValueNode). */
public class ValueEvaluator extends EvalNode {

    public ValueEvaluator(int state, EvalNode parent) {
        super(state, parent);
    }
}
