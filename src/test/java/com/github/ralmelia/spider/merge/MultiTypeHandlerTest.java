/*
 * MultiTypeHandler plays different roles, chosen by its first argument and the object it is built
 * with. The tests cover an XPath evaluation that throws, collecting the symbols that can be read
 * first from a state in a hand-built network, and appending normalised node text to a
 * StringBuilder. They also cover producing an instance with or without running its constructor,
 * and a cache keyed by two values.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.BitSet;
import java.util.HashSet;
import java.util.LinkedHashMap;

import org.junit.Test;

public class MultiTypeHandlerTest {

    /**
     * Its constructor always throws, so an instance made without error shows the constructor was
     * skipped.
     */
    public static class Refusing {
        public Refusing() {
            throw new IllegalStateException();
        }
    }

    /**
     * Runs collectNodes from a state with a fresh visited set and bit set, and returns the symbols
     * gathered into a new IntRangeSet.
     */
    private static IntRangeSet look(StateNetwork network, Rule state, Value stack) {
        IntRangeSet symbols = new IntRangeSet();
        new MultiTypeHandler(1, network).collectNodes(state, stack, symbols, new HashSet(), new BitSet());
        return symbols;
    }

    /**
     * Appends a state to the network's rule list and returns it, so each state's index follows the
     * order of calls.
     */
    private static Rule state(StateNetwork network, Rule state) {
        network.rules.add(state);
        return state;
    }

    @Test
    public void anXpathEndsInXpathSyntaxExceptionWhileTheGrammarIsHidden() {
        MultiTypeHandler handler = new MultiTypeHandler(1, new ElementList());
        assertThrows(XpathSyntaxException.class, () -> handler.evaluate("//a"));
    }

    @Test
    public void collectNodesGathersWhatCanBeReadFirstFromAState() {
        StateNetwork network = new StateNetwork();
        // With count 6, a marker step below yields every symbol from 1 to 6.
        network.count = 6;
        Rule start = state(network, new Rule(0, 0));
        Rule end = state(network, new Group(1, 0));
        Rule called = state(network, new Rule(2, 1));
        state(network, new Group(3, 1));
        Rule back = state(network, new Rule(4, 0));
        called.children.add(new Wrapper((Rule) network.rules.get(3)));
        back.children.add(new Part(end, new IntRangeSet(8)));
        // From start, the filter to end adds the symbols 1 to 6 minus 2 and 3, giving 1, 4, 5 and
        // 6; the link enters called, whose rule ends, then continues at back, which reads 8.
        start.children.add(new Filter(end, new IntRangeSet(2, 3)));
        start.children.add(new Link(called, back));
        assertEquals(new IntRangeSet(1, 4, 5, 6, 8), look(network, start, null));
        // From called, reaching the end of its rule adds -2 when no stack is given, and -1 when
        // the stack is Value.EMPTY.
        assertEquals(new IntRangeSet(-2), look(network, called, null));
        assertEquals(new IntRangeSet(-1), look(network, called, Value.EMPTY));
        Rule any = new Rule(5, 0);
        any.children.add(new Marker(end));
        // A marker step to end adds every symbol from 1 to count.
        assertEquals(new IntRangeSet(1, 2, 3, 4, 5, 6), look(network, any, null));
    }

    @Test
    public void appendsTextNormalisedWithSpacesBetweenInlineElements() {
        // Runs of spaces in p's text shrink to one, while the text inside pre and the data node's
        // text keep their spaces.
        HtmlDocument doc = HtmlParser.parse("<p><b>x</b>  y  z</p><pre><i>q</i>  r </pre>");
        StringBuilder sb = new StringBuilder("a");
        MultiTypeHandler visitor = new MultiTypeHandler(1, sb);
        HtmlElement b = doc.selectFirst("b");
        visitor.appendNode(b, 1);
        visitor.appendNode(b.nextSibling(), 1);
        visitor.appendSeparator(b, 1);
        visitor.appendNode(doc.selectFirst("p"), 0);
        visitor.appendNode(doc.selectFirst("i").nextSibling(), 1);
        DataNode data = new DataNode(0, new Settings());
        data.text = " s";
        visitor.appendNode(data, 1);
        assertEquals("a y z   r  s", sb.toString());
    }

    @Test
    public void producesWithOrWithoutTheConstructorAndCachesByTwoKeys() throws Exception {
        // Mode 0 makes a Refusing without its throwing constructor running; mode 1 with the
        // Constructor calls it, and the IllegalStateException comes back as the cause of a
        // RuntimeException.
        assertTrue(new MultiTypeHandler(0, Refusing.class).produce() instanceof Refusing);
        MultiTypeHandler viaConstructor = new MultiTypeHandler(1, Refusing.class.getConstructor());
        RuntimeException e = assertThrows(RuntimeException.class, viaConstructor::produce);
        assertTrue(e.getCause() instanceof IllegalStateException);

        // Keys are taken in order: (a, b) finds the value, while (b, a) and (a, a) do not.
        MultiTypeHandler cache = new MultiTypeHandler(1, new LinkedHashMap());
        Value a = Scope.enter(null, 1);
        Value b = Scope.enter(null, 2);
        cache.put(a, b, Value.EMPTY);
        assertSame(Value.EMPTY, cache.get(a, b));
        assertNull(cache.get(b, a));
        assertNull(cache.get(a, a));
    }
}
