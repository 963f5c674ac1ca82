package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

/** A grammar's network of states: all of them by number (rules), its decision states, and its highest symbol (count). */
public final class StateNetwork {
    public final ArrayList rules = new ArrayList();
    public final ArrayList decisionStates = new ArrayList();
    public int count;

    public Rule getDecisionState(int i) {
        return (Rule) decisionStates.get(i);
    }
}
