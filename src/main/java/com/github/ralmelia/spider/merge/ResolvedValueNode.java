/*
 * Expression node whose result is the DynamicValue produced by its ValueEvaluator child, which it
 * locates through findNode.
 */
package com.github.ralmelia.spider.merge;

public final class ResolvedValueNode extends EvalNode {

    public ResolvedValueNode(int line, EvalNode parent) {
        super(line, parent);
    }

    @Override
    public final Object evaluate(EvalContext context) {
        if (context instanceof EvalContext) {
            ValueEvaluator evaluator = (ValueEvaluator) findNode(ValueEvaluator.class);
            return (DynamicValue) evaluator.evaluate(context);
        } else {
            return context.evaluate(this);
        }
    }
}
