package com.github.ralmelia.spider.merge;

/** An operand of a relational expression (RelationalExpression). */
public class ValueNode extends EvalNode {

    public ValueNode(int state, EvalNode parent) {
        super(state, parent);
    }
}
