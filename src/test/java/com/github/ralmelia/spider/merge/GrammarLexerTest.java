/*
 * Builds a lexer over a small hand-written state network and checks that it picks the longest
 * match, ends with an end token, and throws where no rule matches; a second test checks that
 * GrammarLexer's shared network and decisions are empty.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class GrammarLexerTest {

    // Two token rules from state 0: rule 0 reads "a" (states 1-2), rule 1 reads "ab" (states 3-5).
    private static final char[] NETWORK = {2, 6, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 1, 1, 1, 0,
            5, 0, 0, 1, 1, 1, 0, 0, 3, 1, 1, 1, 1, 2, 'b', 'b', 3, 1, 4, 'b', 'b', 4, 1, 5, 'c', 'c'};

    /**
     * Reads the char table into a StateNetwork and gives it to an anonymous LexerBase. It then
     * attaches a TokenizerSimulator with one mode, whose automaton starts at decision state 0,
     * before any nextToken call.
     */
    private static LexerBase lexer(String text) {
        StateNetwork network = new StateNetworkReader().deserialize(NETWORK);
        LexerBase lexer = new LexerBase(TextInputs.of(text)) {
            @Override
            public StateNetwork getTable() {
                return network;
            }
        };
        DecisionAutomaton[] modes = {new DecisionAutomaton(network.getDecisionState(0), 0)};
        lexer.interpreter = new TokenizerSimulator(lexer, network, modes, null);
        return lexer;
    }

    @Test
    public void readsTheLongestTokenThenTheEndAndFailsWhereNoRuleMatches() {
        // On "aab" the lexer gives type 1 for "a", then type 2 for "ab" instead of stopping at its
        // "a", then type -1 with empty text at the end.
        LexerBase lexer = lexer("aab");
        TokenInfo first = lexer.nextToken();
        TokenInfo second = lexer.nextToken();
        TokenInfo end = lexer.nextToken();
        assertEquals("1 a 2 ab -1 ", first.type + " " + first.text + " " + second.type + " " + second.text + " " + end.type + " " + end.text);
        // "b" starts no rule, so nextToken throws SourceLine.
        assertThrows(SourceLine.class, () -> lexer("b").nextToken());
    }

    @Test
    public void theHiddenGrammarGivesAnEmptyNetwork() {
        assertEquals(0, GrammarLexer.table.rules.size());
        assertEquals(0, GrammarLexer.decisions.length);
    }
}
