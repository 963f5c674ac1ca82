/*
 * Checks the Yj1211 spider against the local site from SiteTest. Home, category, detail and search
 * are each expected to return an empty string without any request reaching the site. The player is
 * expected to return the id it was given.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class Yj1211Test extends SiteTest {

    @Override
    protected Spider create() {
        return new Yj1211();
    }

    @Test
    public void homeEndsBeforeTheSiteOnItsHiddenUrl() {
        assertEquals("", spider.homeContent(true));
        assertNothingReached();
    }

    @Test
    public void categoryEndsOnAnIdItCannotSplit() {
        // Tid 7 gives an empty result with no request.
        assertEquals("", spider.categoryContent("7", "2", false, new HashMap<>()));
        assertNothingReached();
    }

    @Test
    public void detailEndsBeforeTheSiteOnItsHiddenUrl() {
        assertEquals("", spider.detailContent(Arrays.asList("ab")));
        assertNothingReached();
    }

    @Test
    public void searchEndsBeforeTheSiteOnItsHiddenUrl() {
        assertEquals("", spider.searchContent("kw", false));
        assertNothingReached();
    }

    @Test
    public void playerGivesTheIdBack() {
        // The id passed in comes back in the JSON reply.
        assertEquals("{\"\":\"id1\"}", spider.playerContent("f", "id1", Collections.emptyList()));
    }
}
