package com.github.ralmelia.spider.merge;

import java.util.BitSet;
import java.util.HashSet;

/** Picks the parser's next edge: the first one whose first symbols, read off the network, hold the next token. */
public final class ParserSimulator {
    public final MultiTypeHandler analyzer;

    /** The parser, its decisions and its shared contexts are those of XpathSyntaxParser; the look-ahead needs the network. */
    public ParserSimulator(XpathSyntaxParser parser, StateNetwork table, DecisionAutomaton[] decisions, MultiTypeHandler cache) {
        this.analyzer = new MultiTypeHandler(1, table);
    }

    /** The number of the state's edge to take on a token of the given type, stack being where rules go back to; -1 for none. */
    public int predict(Rule state, Value stack, int type) {
        for (int i = 0; i < state.children.size(); i++) {
            Rule edge = new Rule(state.index, state.id);
            edge.children.add(state.child(i));
            IntRangeSet symbols = new IntRangeSet();
            analyzer.collectNodes(edge, stack, symbols, new HashSet(), new BitSet());
            if (symbols.contains(type)) {
                return i;
            }
        }
        return -1;
    }
}
