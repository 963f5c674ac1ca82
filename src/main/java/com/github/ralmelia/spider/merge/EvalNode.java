package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.List;

/** A node of a parsed XPath. Its children, in order, are the nodes of the rules it called and its tokens. */
public class EvalNode {
    public final ArrayList children = new ArrayList();

    /** state: where the parser stood in its network; the node joins its parent's children. */
    public EvalNode(int state, EvalNode parent) {
        if (parent != null) {
            parent.children.add(this);
        }
    }

    /** The node's value; by default that of its last child (EvalContext.evaluate). */
    public Object evaluate(EvalContext context) {
        return context.evaluate(this);
    }

    public final int childCount() {
        return children.size();
    }

    public final EvalNode childAt(int i) {
        return (EvalNode) children.get(i);
    }

    /** The children of the given type, in order. */
    public final List childrenOf(Class type) {
        List found = new ArrayList();
        for (Object child : children) {
            if (type.isInstance(child)) {
                found.add(child);
            }
        }
        return found;
    }

    /** The first child of the given type, or null. */
    public final EvalNode findNode(Class type) {
        List found = childrenOf(type);
        return found.isEmpty() ? null : (EvalNode) found.get(0);
    }

    /** The text of the tokens under the node. */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < childCount(); i++) {
            sb.append(childAt(i).getText());
        }
        return sb.toString();
    }
}
