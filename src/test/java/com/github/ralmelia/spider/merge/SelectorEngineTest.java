/*
 * Covers SelectorEngine and IndexParser. Extracting with an empty path returns the whole parsed
 * page and reuses the parsed document while the page text stays the same, and a single step picks
 * the indexed match as a copy. For links, findSlashes finds where the scheme, path, query and
 * fragment parts start, and replaceSegment removes dot segments from the path.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SelectorEngineTest {

    private static final String PAGE = "<ul><li><a>one</a></li><li><a>two</a></li></ul>";

    @Test
    public void extractWithAnEmptyPathGivesThePageAndParsesEachPageOnce() {
        SelectorEngine engine = new SelectorEngine();
        // The second call has a different base URL but the same page text, and the document is
        // reused; only new text makes it parse again.
        assertEquals(HtmlParser.parse(PAGE).html(), engine.extract(PAGE, "", "http://h.com/"));
        HtmlDocument first = engine.cache.document;
        engine.extract(PAGE, "", "");
        assertSame(first, engine.cache.document);
        engine.extract("<p>x</p>", "", "");
        assertNotSame(first, engine.cache.document);
    }

    @Test
    public void stepTakesTheIndexedMatchAsACopy() {
        HtmlDocument doc = HtmlParser.parse(PAGE);
        // with the hidden (empty) separators, the step "a1" reads as the selector "a" and the index 1
        ElementList second = SelectorEngine.applyStep(doc, "a1", new ElementList());
        assertEquals("two", second.text());
        // The returned element is a copy, not the one in doc, so changes to it leave the page
        // alone.
        assertNotSame(doc.select("a").get(1), second.get(0));
        // Index 2 is past the two matches, so the result is empty; when the list already holds the
        // second li, index 0 gives "two", so the search runs inside the given elements.
        assertTrue(SelectorEngine.applyStep(doc, "a2", new ElementList()).isEmpty());
        assertEquals("two", SelectorEngine.applyStep(doc, "a0", new ElementList(doc.select("li").get(1))).text());
    }

    @Test
    public void linkPartsAndDotSegmentsForResolvingAgainstABaseUrl() {
        assertArrayEquals(new int[] {4, 12, 16, 20}, IndexParser.findSlashes("http://h.com/a/b?q=1#f"));
        assertArrayEquals(new int[] {-1, 7, 13, 13}, IndexParser.findSlashes("//h.com/x.jpg"));
        // The colon in "a/b:c" comes after a slash, so it is no scheme; "#top" has its fragment at
        // 0.
        assertArrayEquals(new int[] {-1, 0, 5, 5}, IndexParser.findSlashes("a/b:c"));
        assertArrayEquals(new int[] {-1, 0, 0, 0}, IndexParser.findSlashes("#top"));

        String link = "http://h.com/a/b/../c/./d?x/../y";
        int[] at = IndexParser.findSlashes(link);
        // Only the path between at[1] (12) and at[2] (the '?') is cleaned, so "/a/b/../c/./d"
        // becomes "/a/c/d" and "x/../y" in the query is kept.
        assertEquals("http://h.com/a/c/d?x/../y", IndexParser.replaceSegment(new StringBuilder(link), at[1], at[2]));
        // A ".." at the root is dropped, giving "/x.jpg"; "/a/b/.." keeps its trailing slash as
        // "/a/".
        assertEquals("http://h.com/x.jpg", IndexParser.replaceSegment(new StringBuilder("http://h.com/../x.jpg"), 12, 21));
        assertEquals("/a/", IndexParser.replaceSegment(new StringBuilder("/a/b/.."), 0, 7));
    }
}
