package com.github.ralmelia.spider.merge;

import java.util.List;

public final class RelationalExpression extends SyntaxNode {

    public TokenInfo operator;

    @Override // com.github.ralmelia.spider.merge.Visitable
    public final Object accept(EvalContext context) {
        if (context instanceof EvalContext) {
            List operands = childrenOfType(ValueNode.class);
            if (operands.size() == 1) {
                return (DynamicValue) ((Visitable) operands.get(0)).accept(context);
            }
            if (operands.size() != 2) {
                throw new EvaluationException(StringDecoder2.d("") + getSourceText());
            }
            DynamicValue left = (DynamicValue) ((Visitable) operands.get(0)).accept(context);
            DynamicValue right = (DynamicValue) ((Visitable) operands.get(1)).accept(context);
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
                    throw new EvaluationException(StringDecoder2.d("") + this.operator.getText());
                case 30:
                    return DynamicValue.of(left.asString().startsWith(right.asString()));
                case 31:
                    return DynamicValue.of(left.asString().endsWith(right.asString()));
                case 32:
                    return DynamicValue.of(left.asString().contains(right.asString()));
                case 33:
                    return DynamicValue.of(left.asString().matches(right.asString()));
                case 34:
                    return DynamicValue.of(true ^ left.asString().matches(right.asString()));
            }
        }
        return context.visitChildren(this);
    }

    public RelationalExpression(int i, SyntaxNode parent) {
        super(i, parent);
    }


}
