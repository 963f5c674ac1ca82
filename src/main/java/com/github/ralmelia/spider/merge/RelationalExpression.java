/*
 * Evaluates a relational node by evaluating its value-node children. When there are two children,
 * it compares them or tests one string against the other, according to the operator token's type,
 * and wraps the boolean result in a DynamicValue.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public final class RelationalExpression extends EvalNode {

    public TokenInfo operator;

    @Override
    public final Object evaluate(EvalContext context) {
        if (context instanceof EvalContext) {
            List operands = childrenOf(ValueNode.class);
            // A single child means no operator was applied, so its value passes through unchanged.
            // Any count other than one or two is reported with the node's text.
            if (operands.size() == 1) {
                return (DynamicValue) ((EvalNode) operands.get(0)).evaluate(context);
            }
            if (operands.size() != 2) {
                throw new ValueException(StringDecoder2.d("") + getText());
            }
            // Both sides are evaluated, left first, before the operator is examined, so even an
            // unsupported operator evaluates them.
            DynamicValue left = (DynamicValue) ((EvalNode) operands.get(0)).evaluate(context);
            DynamicValue right = (DynamicValue) ((EvalNode) operands.get(1)).evaluate(context);
            // Types 24 to 27 turn the sign of compareTo into a boolean; for example, a negative
            // result gives true for 24 and 26.
            switch (this.operator.type) {
                case 24:
                    return DynamicValue.of(left.compareTo(right) < 0);
                case 25:
                    return DynamicValue.of(left.compareTo(right) > 0);
                case 26:
                    return DynamicValue.of(left.compareTo(right) <= 0);
                case 27:
                    return DynamicValue.of(left.compareTo(right) >= 0);
                case 28:
                case 29:
                default:
                    throw new ValueException(StringDecoder2.d("") + this.operator.getText());
                case 30:
                    return DynamicValue.of(left.asString().startsWith(right.asString()));
                case 31:
                    return DynamicValue.of(left.asString().endsWith(right.asString()));
                case 32:
                    return DynamicValue.of(left.asString().contains(right.asString()));
                // String.matches requires the whole left string to fit the pattern: "abc" against
                // "a.*" is true, but against "b" it is false. Type 34 negates this test.
                case 33:
                    return DynamicValue.of(left.asString().matches(right.asString()));
                case 34:
                    return DynamicValue.of(!left.asString().matches(right.asString()));
            }
        }
        return context.evaluate(this);
    }

    public RelationalExpression(int i, EvalNode parent) {
        super(i, parent);
    }


}
