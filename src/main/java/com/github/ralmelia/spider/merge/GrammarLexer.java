package com.github.ralmelia.spider.merge;

public final class GrammarLexer extends LexerBase {

    public static final TokenVocabulary strings;
    public static final StateNetwork table;
    public static final MultiTypeHandler KEY;
    public static final DecisionAutomaton[] entries;
    public static final String[] resolved;

    static {
        KEY = new MultiTypeHandler(7);
        int i = 0;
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
        TokenVocabulary vocabulary = new TokenVocabulary(literalNames, symbolicNames, null);
        strings = vocabulary;
        resolved = new String[42];
        // literal name first, then symbolic name, then the fallback name
        for (int j = 0; j < resolved.length; j++) {
            String name = j < vocabulary.literalNames.length ? vocabulary.literalNames[j] : null;
            resolved[j] = name;
            if (name == null) {
                resolved[j] = vocabulary.getSymbolicName(j);
            }
            if (resolved[j] == null) {
                resolved[j] = StringDecoder2.d("");
            }
        }
        StateNetwork network = new StateNetworkReader().deserialize(StringDecoder2.d("").toCharArray());
        table = network;
        entries = new DecisionAutomaton[network.decisionStates.size()];
        while (true) {
            if (i < table.decisionStates.size()) {
                entries[i] = new DecisionAutomaton(table.getDecisionState(i), i);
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
