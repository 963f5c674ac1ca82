/*
 * Evaluation node that combines the boolean values of its Operand children with a logical OR.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public final class OrNode extends EvalNode {
    public OrNode(int i, EvalNode parent) {
        super(i, parent);
    }

    @Override
    public final Object evaluate(EvalContext evalContext) {
        if (!(evalContext instanceof EvalContext)) {
            return evalContext.evaluate(this);
        }
        List operands = childrenOf(Operand.class);
        // With two or more operands every one is evaluated and OR'd together. A single operand's
        // DynamicValue is returned as it is, and having no operands makes get(0) throw.
        if (operands.size() > 1) {
            Boolean result = ((DynamicValue) ((EvalNode) operands.get(0)).evaluate(evalContext)).asBoolean();
            for (int i = 1; i < operands.size(); i++) {
                // For operands false, true and false the result is true, but all three are still
                // evaluated because the | operator does not short-circuit.
                result = result | ((DynamicValue) ((EvalNode) operands.get(i)).evaluate(evalContext)).asBoolean();
            }
            return DynamicValue.of(result);
        }
        return (DynamicValue) ((EvalNode) operands.get(0)).evaluate(evalContext);
    }
}
