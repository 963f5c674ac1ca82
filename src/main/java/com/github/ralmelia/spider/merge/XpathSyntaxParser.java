package com.github.ralmelia.spider.merge;

/** The XPath parser: it walks its network (hidden, like the lexer's) over the tokens and builds the tree. */
public final class XpathSyntaxParser {
    public static final StateNetwork table = new StateNetworkReader().deserialize(StringDecoder2.d("").toCharArray());
    public static final DecisionAutomaton[] decisions = new DecisionAutomaton[table.decisionStates.size()];
    public static final MultiTypeHandler sharedCache = new MultiTypeHandler(7);
    public final TokenBuffer tokens;
    public ParserSimulator interpreter;
    public BailStrategy errorStrategy;

    static {
        for (int i = 0; i < decisions.length; i++) {
            decisions[i] = new DecisionAutomaton(table.getDecisionState(i), i);
        }
    }

    public XpathSyntaxParser(TokenBuffer tokens) {
        this.tokens = tokens;
    }

    /** The tree of the whole expression: the main rule starts at state 0. */
    public EvalNode parseMain() {
        return parseRule((Rule) table.rules.get(0), null, Value.EMPTY);
    }

    // The node of the rule starting at start, under parent: its tokens and the nodes of the rules it calls.
    private EvalNode parseRule(Rule start, EvalNode parent, Value stack) {
        EvalNode node = new EvalNode(start.index, parent);
        Rule state = start;
        while (!(state instanceof Group)) {
            TokenInfo token = tokens.peek();
            int edge = interpreter.predict(state, stack, token.type);
            if (edge < 0) {
                errorStrategy.recover(token);
            }
            Part part = state.child(edge);
            if (part instanceof Link) {
                parseRule(part.rule, node, Scope.enter(stack, ((Link) part).ref.index));
                state = ((Link) part).ref;
                continue;
            }
            if (!(part instanceof Wrapper || part.isEpsilon())) {
                node.children.add(token);
                tokens.consume();
            }
            state = part.rule;
        }
        return node;
    }
}
