/*
 * Checks the Djuu spider against the local site from SiteTest. Most calls are expected to return
 * an empty string with no request sent. Two tests involve the static results list on Djuu: one
 * builds a detail reply from a fresh start, and the other first fills the list and runs a category
 * call, then expects the same detail reply.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class DjuuTest extends SiteTest {

    @Override
    protected Spider create() {
        return new Djuu();
    }

    @Test
    public void homeEndsInItsCatchOnTheHiddenFilters() {
        assertEquals("", spider.homeContent(false));
        assertNothingReached();
    }

    @Test
    public void categoryEndsBeforeTheSiteOnItsHiddenUrl() {
        assertEquals("", spider.categoryContent("7", "2", false, new HashMap<>()));
        assertNothingReached();
    }

    @Test
    public void aListingDropsTheEpisodesOfTheListingBefore() {
        // The list is static, so this entry would still be there for the detail call unless the
        // category call clears it. The expected reply equals the one in the next test, which
        // starts without it.
        Djuu.results.add("earlier episode");
        spider.categoryContent("7", "2", false, new HashMap<>());
        assertEquals("{\"\":[{\"\":\"ba\"}]}", spider.detailContent(Arrays.asList("abcd")));
    }

    @Test
    public void detailBuildsThePlayListFromTheIdItWasGiven() {
        assertEquals("{\"\":[{\"\":\"ba\"}]}", spider.detailContent(Arrays.asList("abcd")));
    }

    @Test
    public void searchEndsBeforeTheSiteOnItsHiddenUrl() {
        assertEquals("", spider.searchContent("kw", false));
        // The overload that also takes a page is checked with page 3.
        assertEquals("", spider.searchContent("kw", false, "3"));
        assertNothingReached();
    }

    @Test
    public void playerEndsBeforeTheSiteOnItsHiddenUrl() {
        assertEquals("", spider.playerContent("f", "id1", Collections.emptyList()));
        assertNothingReached();
    }
}
