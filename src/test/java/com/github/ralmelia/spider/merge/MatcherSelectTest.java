/*
 * Tests EvaluatorWrapper and SelectHelper with a matcher that checks one class and counts its
 * calls. In mode 2 the wrapper asks the inner matcher about the element's ancestors up to the root
 * and keeps its answers per root until reset, and in mode 1 it negates the inner matcher.
 * SelectHelper.select returns the elements under a root that a matcher accepts, in page order.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatcherSelectTest {

    private static final String PAGE = "<div class=a><div class=b><p>x</p></div></div><p>y</p>";

    /** Matches the elements of one class and counts how often it is asked. */
    private static final class HasClass extends MatcherBase {
        /**
         * The class name this matcher checks.
         */
        final String name;
        /**
         * Counts calls to matches, so the test can see when the wrapper answered from its kept
         * results.
         */
        int asked;

        HasClass(String name) {
            this.name = name;
        }

        @Override
        public boolean matches(HtmlElement root, HtmlElement element) {
            asked++;
            return element.element.hasClass(name);
        }
    }

    @Test
    public void ancestorMatcherWalksUpToTheRootAndKeepsAnswersPerRoot() {
        HtmlDocument doc = HtmlParser.parse(PAGE);
        HtmlElement inner = doc.selectFirst("div.b");
        HtmlElement p = doc.selectFirst("p");
        HasClass hasA = new HasClass("a");
        // Mode 2 checks the ancestors of the element, stopping at the root: p lies under div.a, so
        // it matches from doc but not from inner, and the second p sits outside div.a.
        EvaluatorWrapper ancestor = new EvaluatorWrapper(hasA, 2);
        assertTrue(ancestor.matches(doc, p));
        assertFalse(ancestor.matches(inner, p));
        assertFalse(ancestor.matches(doc, doc.select("p").get(1)));
        assertEquals(10, ancestor.cost());

        // A repeated query from the same root is answered without asking hasA again; reset clears
        // the kept answers, so the next call asks anew.
        int asked = hasA.asked;
        assertTrue(ancestor.matches(doc, p));
        assertEquals(asked, hasA.asked);
        ancestor.reset();
        assertTrue(ancestor.matches(doc, p));
        assertTrue(hasA.asked > asked);

        // Mode 1 negates hasA on the element itself: p lacks class a, so it matches, and div.a
        // does not.
        EvaluatorWrapper not = new EvaluatorWrapper(hasA, 1);
        assertTrue(not.matches(doc, p));
        assertFalse(not.matches(doc, doc.selectFirst("div.a")));
    }

    @Test
    public void selectGivesTheMatchesUnderTheRootInPageOrder() {
        HtmlDocument doc = HtmlParser.parse(PAGE);
        HtmlElement inner = doc.selectFirst("div.b");
        // From doc, the elements with an ancestor of class a are div.b and the first p; div.a
        // itself is left out, since only its ancestors count.
        ElementList found = SelectHelper.select(new EvaluatorWrapper(new HasClass("a"), 2), doc);
        assertEquals(2, found.size());
        assertSame(inner, found.get(0));
        assertSame(doc.selectFirst("p"), found.get(1));
        // From inner, the walk stops at inner, so div.a is never reached and nothing matches; a
        // plain matcher can still return the root itself.
        assertTrue(SelectHelper.select(new EvaluatorWrapper(new HasClass("a"), 2), inner).isEmpty());
        assertSame(inner, SelectHelper.select(new HasClass("b"), inner).get(0));
    }
}
