package com.github.ralmelia.spider.merge;

/** The automaton of one decision of a network, by the state it starts at (for a lexer, decision 0 is mode 0's start). */
public final class DecisionAutomaton {
    public final Rule state;

    public DecisionAutomaton(Rule state, int decision) {
        this.state = state;
    }
}
