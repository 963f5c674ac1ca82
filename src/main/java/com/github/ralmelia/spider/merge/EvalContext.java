/*
 * Holds the state used while evaluating EvalNode trees: a current frame, a stack of Frame objects
 * whose top can be read or given a value, and a logger.
 */
package com.github.ralmelia.spider.merge;

import java.util.Stack;

import org.slf4j.Logger;

public final class EvalContext {
    public Frame current;
    public Stack frames;
    public Logger logger;

    /**
     * Stack.peek throws EmptyStackException when no frame has been pushed.
     */
    public final Frame getTop() {
        return (Frame) this.frames.peek();
    }

    public final void setTopValue(ElementList elementList) {
        ((Frame) this.frames.peek()).value = elementList;
    }

    /**
     * Evaluates each child in order and returns the last child's result, or null when the node has
     * no children.
     */
    public final Object evaluate(EvalNode node) {
        int childCount = node.childCount();
        Object obj = null;
        for (int i = 0; i < childCount; i++) {
            obj = node.childAt(i).evaluate(this);
        }
        return obj;
    }
}
