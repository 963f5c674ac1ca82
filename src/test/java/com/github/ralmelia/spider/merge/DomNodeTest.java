/*
 * Covers four kinds of node: parsed elements with their tag flags, parent and sibling links and
 * whitespace rule; unwrapping inside a cloned selection; an attribute node that holds one value
 * until a second key arrives; and a merger that joins two text buffers.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DomNodeTest {

    @Test
    public void elementsKnowTheirTagNextSiblingAndWhitespace() {
        // Though a comment follows i, nextSibling is expected to give null for i, while b's next
        // sibling is the text " y".
        HtmlDocument doc = HtmlParser.parse("<p><b>x</b> y<i>z</i><!--c--></p><pre><span>q</span></pre>");
        HtmlElement p = doc.selectFirst("p");
        HtmlElement b = doc.selectFirst("b");
        assertTrue(b.tag.inline && !b.tag.block && p.tag.block && b.nameIs("b"));
        assertSame(p, b.parentNode);
        TextNode next = (TextNode) b.nextSibling();
        assertEquals(" y", next.text);
        assertSame(p, next.parentNode);
        assertNull(doc.selectFirst("i").nextSibling());
        // preserveWhitespace holds for a span inside pre, but not for p, the parent of the text
        // node.
        assertTrue(HtmlElement.preserveWhitespace(doc.selectFirst("span")));
        assertFalse(HtmlElement.preserveWhitespace(next.parentNode));
    }

    @Test
    public void unwrapInACopyMovesTheChildrenUpAndLeavesThePage() {
        HtmlDocument doc = HtmlParser.parse("<div><span><b>x</b></span></div>");
        // The clone is detached from doc, so unwrap changes only the copy; the last check proves
        // the page is untouched.
        ElementList copy = doc.select("div").clone();
        HtmlElement span = copy.select("span").get(0);
        HtmlElement b = copy.select("b").get(0);
        // Unwrap lifts b into the copied div and clears span's parent link.
        span.unwrap();
        assertEquals("<b>x</b>", copy.html());
        assertSame(copy.get(0), b.parentNode);
        assertNull(span.parentNode);
        assertEquals("<span><b>x</b></span>", doc.select("div").html());
    }

    @Test
    public void attributeNodeKeepsOneValueUntilASecondKeyComes() {
        // getKey is overridden to return "k", so the node's single value is the one read and
        // written under that key.
        AttributeNode node = new AttributeNode("v") {
            @Override
            public String getKey() {
                return "k";
            }
        };
        assertEquals("v", node.getValue());
        // Before any other key is set, an unknown key reads as an empty string and hasAttributes
        // is false.
        assertEquals("", node.valueFor("other"));
        assertFalse(node.hasAttributes());
        // The key " Other " is trimmed and lowercased, so valueFor("other") finds it; setting "K"
        // afterwards matches the node's own key "k" and replaces the single value.
        node.attr(" Other ", "w");
        assertTrue(node.hasAttributes());
        assertEquals("v", node.getValue());
        assertEquals("w", node.valueFor("other"));
        node.attr("K", "u");
        assertEquals("u", node.getValue());
        // The clone has its own attributes, so changing it leaves node's "other" at "w".
        AttributeNode clone = (AttributeNode) node.doClone(null);
        clone.attr("other", "z");
        assertEquals("w", node.valueFor("other"));
        // A null value is refused when the node is built.
        assertThrows(IllegalArgumentException.class, () -> new AttributeNode(null) {
            @Override
            public String getKey() {
                return "k";
            }
        });
    }

    @Test
    public void mergerMovesTheSecondTextIntoTheFirst() {
        Accumulator one = new Accumulator();
        one.buffer = new StringBuilder("ab");
        Accumulator two = new Accumulator();
        two.buffer = new StringBuilder("cd");
        // apply returns its first argument with the second's text appended and sets the second's
        // buffer to null; calling it with the emptied accumulator first then throws.
        assertSame(one, new StringBuilderMerger().apply(one, two));
        assertEquals("abcd", one.buffer.toString());
        assertNull(two.buffer);
        assertThrows(IllegalArgumentException.class, () -> new StringBuilderMerger().apply(two, one));
    }
}
