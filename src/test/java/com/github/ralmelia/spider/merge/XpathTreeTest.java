/*
 * Builds small evaluation trees by hand and checks what they evaluate to. Leaves are anonymous
 * value nodes that return a fixed DynamicValue, placed under relational, or, negate, resolved and
 * plain nodes, and results are unwrapped from DynamicValue before comparing.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.Serializable;

import org.junit.Test;

public class XpathTreeTest {

    private static final EvalContext CONTEXT = new EvalContext();

    /**
     * Creating a node with a parent is enough to attach it as that parent's child, so the helper
     * never adds to children itself.
     */
    private static void operand(EvalNode parent, Serializable value) {
        new ValueNode(0, parent) {
            @Override
            public Object evaluate(EvalContext context) {
                return DynamicValue.of(value);
            }
        };
    }

    /**
     * Builds a relational node from the given token type and operands, in order, evaluates it and
     * returns the unwrapped value.
     */
    private static Object relate(int operator, Serializable... values) {
        RelationalExpression node = new RelationalExpression(0, null);
        node.operator = new TokenInfo(operator, "op");
        for (Serializable value : values) {
            operand(node, value);
        }
        return ((DynamicValue) node.evaluate(CONTEXT)).value;
    }

    @Test
    public void relationalOperatorsCompareOrMatchTheirTwoOperands() {
        assertEquals(true, relate(24, 1, 2));
        assertEquals(false, relate(25, 1, 2));
        assertEquals(true, relate(26, 2, 2));
        assertEquals(false, relate(27, 1, 2));
        assertEquals(true, relate(30, "abc", "ab"));
        assertEquals(true, relate(31, "abc", "bc"));
        assertEquals(false, relate(32, "abc", "d"));
        assertEquals(true, relate(33, "a1", "a\\d"));
        assertEquals(true, relate(34, "ab", "a\\d"));
        // With a single operand no comparison happens and the operand comes back unchanged, while
        // a third operand or token type 28 raises ValueException.
        assertEquals("x", relate(24, "x"));
        assertThrows(ValueException.class, () -> relate(28, 1, 2));
        assertThrows(ValueException.class, () -> relate(24, 1, 2, 3));
    }

    @Test
    public void orNegateAndResolvedNodesEvaluateTheirChildren() {
        OrNode or = new OrNode(0, null);
        operand(new Operand(0, or), false);
        operand(new Operand(0, or), true);
        assertEquals(true, ((DynamicValue) or.evaluate(CONTEXT)).value);

        NegateNode negate = new NegateNode(0, null);
        operand(new NumberEvaluator(0, negate), 2);
        assertEquals(2, ((DynamicValue) negate.evaluate(CONTEXT)).value);
        // Without a negative token the number passes through as the integer 2, and once one is set
        // the result is -2.0, a double.
        negate.negative = new TokenInfo(1, "-");
        assertEquals(-2.0, ((DynamicValue) negate.evaluate(CONTEXT)).value);

        ResolvedValueNode resolved = new ResolvedValueNode(0, null);
        operand(new ValueEvaluator(0, resolved), "v");
        assertEquals("v", ((DynamicValue) resolved.evaluate(CONTEXT)).value);
    }

    @Test
    public void aPlainNodeGivesItsLastChildsValueAndTheTextOfItsTokens() {
        EvalNode node = new EvalNode(0, null);
        node.children.add(new TokenInfo(1, "a"));
        operand(node, "first");
        EvalNode inner = new EvalNode(0, node);
        inner.children.add(new TokenInfo(2, "b"));
        // The inner node holds only a token, so as the last child it yields null, while getText
        // joins token text through nested nodes to give ab.
        assertNull(CONTEXT.evaluate(node));
        assertEquals("ab", node.getText());
        operand(node, "last");
        assertEquals("last", ((DynamicValue) CONTEXT.evaluate(node)).value);
    }
}
