package com.github.ralmelia.spider.merge;

import java.util.List;

public final class OrNode extends EvalNode {
    public OrNode(int i, EvalNode compositeNode) {
        super(i, compositeNode);
    }

    @Override // com.github.ralmelia.spider.merge.EvalNode
    public final Object evaluate(EvalContext evalContext) {
        if (!(evalContext instanceof EvalContext)) {
            return evalContext.evaluate(this);
        }
        List childrenOf = childrenOf(Operand.class);
        if (childrenOf.size() > 1) {
            Boolean asBoolean = ((DynamicValue) ((EvalNode) childrenOf.get(0)).evaluate(evalContext)).asBoolean();
            for (int i = 1; i < childrenOf.size(); i++) {
                asBoolean = Boolean.valueOf(asBoolean.booleanValue() | ((DynamicValue) ((EvalNode) childrenOf.get(i)).evaluate(evalContext)).asBoolean().booleanValue());
            }
            return DynamicValue.of(asBoolean);
        }
        return (DynamicValue) ((EvalNode) childrenOf.get(0)).evaluate(evalContext);
    }
}
