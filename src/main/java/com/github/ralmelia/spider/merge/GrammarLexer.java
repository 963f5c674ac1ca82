/*
 * Sets up, once per class load, the static tables that every instance of this lexer shares: a
 * token vocabulary built from literal and symbolic name arrays, a 42-entry display-name table
 * derived from that vocabulary, a state network deserialized from an encoded character string, and
 * one decision automaton per decision state of that network. The constructor only hands its input
 * to the base class, and getTable returns the shared network.
 */
package com.github.ralmelia.spider.merge;

public final class GrammarLexer extends LexerBase {

    /**
     * Built in the static block from the two name arrays below, with null as the third argument.
     */
    public static final TokenVocabulary vocabulary;
    public static final StateNetwork table;
    public static final MultiTypeHandler sharedCache;
    /**
     * Holds one automaton per decision state, in the same order as the network's decision state
     * indices.
     */
    public static final DecisionAutomaton[] decisions;
    public static final String[] tokenNames;

    static {
        sharedCache = new MultiTypeHandler(7);
        // Index for the decision loop further down; it is declared here, so it is still zero when
        // that loop starts.
        int i = 0;
        // Holds 39 entries, so token types 39 to 41 have no literal slot and depend on the length
        // check in the name loop.
        String[] literalNames = new String[]{
                null,
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                null,
                null,
                null,
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d("")};
        // Holds 42 entries, one per token type, which matches the size of tokenNames.
        String[] symbolicNames = new String[]{
                null,
                null,
                null,
                null,
                null,
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d(""),
                StringDecoder2.d("")};
        vocabulary = new TokenVocabulary(literalNames, symbolicNames, null);
        tokenNames = new String[42];
        // literal name first, then symbolic name, then the fallback name
        for (int j = 0; j < tokenNames.length; j++) {
            // The length check guards the shorter literal array: for j = 40 it yields null, so the
            // symbolic name is used instead.
            String name = j < vocabulary.literalNames.length ? vocabulary.literalNames[j] : null;
            tokenNames[j] = name;
            if (name == null) {
                tokenNames[j] = vocabulary.getSymbolicName(j);
            }
            // Reached when neither lookup gives a name; index 0, for example, is null in both
            // arrays.
            if (tokenNames[j] == null) {
                tokenNames[j] = StringDecoder2.d("");
            }
        }
        // The network has to exist before the decisions array is built, because the array's size
        // and each automaton's state both come from it.
        StateNetwork network = new StateNetworkReader().deserialize(StringDecoder2.d("").toCharArray());
        table = network;
        // Sized from network and filled from table; after the assignment above, these are the same
        // object.
        decisions = new DecisionAutomaton[network.decisionStates.size()];
        while (true) {
            if (i < table.decisionStates.size()) {
                // Each automaton gets the decision state at index i, with that same index as its
                // decision number.
                decisions[i] = new DecisionAutomaton(table.getDecisionState(i), i);
                i++;
            } else {
                break;
            }
        }
    }

    @Override
    public final StateNetwork getTable() {
        return table;
    }

    public GrammarLexer(SourceText input) {
        super(input);
    }


}
