package com.github.ralmelia.spider.merge;

import java.util.LinkedHashSet;

/** Runs a lexer's network over its input, from the start state of mode 0 (the first decision). */
public final class TokenizerSimulator {
    public final LexerBase lexer;
    public final StateNetwork table;
    public final DecisionAutomaton[] decisions;

    /** cache: the contexts the lexer shares; the walk here makes its own. */
    public TokenizerSimulator(LexerBase lexer, StateNetwork table, DecisionAutomaton[] decisions, MultiTypeHandler cache) {
        this.lexer = lexer;
        this.table = table;
        this.decisions = decisions;
    }

    /**
     * Reads the longest token at the input's place and gives its type, the number of its rule plus one; where two
     * rules end at the same place, the first wins. Throws SourceLine where no rule matches.
     */
    public int match(SourceText input) {
        int start = input.index;
        int type = 0;
        int end = start;
        LinkedHashSet states = closure(decisions[0].state, Value.EMPTY, new LinkedHashSet());
        for (int at = start; !states.isEmpty(); at++) {
            LinkedHashSet next = new LinkedHashSet();
            boolean ended = false;
            for (Object item : states) {
                Visit visit = (Visit) item;
                if (visit.rule instanceof Group && visit.node == Value.EMPTY && !ended && at > start) {
                    ended = true;
                    type = visit.rule.id + 1;
                    end = at;
                }
                for (int i = 0; at < input.length && i < visit.rule.children.size(); i++) {
                    Part part = visit.rule.child(i);
                    if (!(part instanceof Link || part instanceof Wrapper || part.isEpsilon())
                            && (part instanceof Marker || part.ranges().contains(input.text.charAt(at)) != part instanceof Filter)) {
                        closure(part.rule, visit.node, next);
                    }
                }
            }
            states = next;
        }
        if (type == 0) {
            throw new SourceLine(lexer, input, start);
        }
        input.index = end;
        return type;
    }

    // Adds the state and every state it reaches without reading: a call keeps where to come back to, an end goes there.
    private LinkedHashSet closure(Rule state, Value node, LinkedHashSet states) {
        if (states.add(new Visit(state, 0, node))) {
            if (state instanceof Group && node != Value.EMPTY) {
                closure((Rule) table.rules.get(node.get(0)), node.parentAt(0), states);
            }
            for (int i = 0; i < state.children.size(); i++) {
                Part part = state.child(i);
                if (part instanceof Link) {
                    closure(part.rule, Scope.enter(node, ((Link) part).ref.index), states);
                } else if (part instanceof Wrapper || part.isEpsilon()) {
                    closure(part.rule, node, states);
                }
            }
        }
        return states;
    }
}
