/*
 * Expression node for an optional unary minus that evaluates its NumberEvaluator child, found
 * through findNode.
 */
package com.github.ralmelia.spider.merge;

public final class NegateNode extends EvalNode {
    public TokenInfo negative;

    @Override
    public final Object evaluate(EvalContext context) {
        if (context instanceof EvalContext) {
            NumberEvaluator evaluator = (NumberEvaluator) findNode(NumberEvaluator.class);
            DynamicValue condition = (DynamicValue) evaluator.evaluate(context);
            if (negative != null) {
                // Negation always yields a Double, so a child value of 5 becomes -5.0; without the
                // negative token the child's DynamicValue is returned unchanged.
                return DynamicValue.of(Double.valueOf(-condition.asDouble().doubleValue()));
            } else {
                return condition;
            }
        } else {
            return context.evaluate(this);
        }
    }

    public NegateNode(int line, EvalNode parent) {
        super(line, parent);
    }
}
