/*
 * Checks the MeijuTT spider against the local site from SiteTest. Only the detail call is expected
 * to reach the site. Home, category, search and player return their results with no request sent.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class MeijuTTTest extends SiteTest {

    @Override
    protected Spider create() {
        return new MeijuTT();
    }

    @Test
    public void homeListsTheClassesAndFailsOnTheHiddenFilters() {
        assertEquals("{\"\":[{\"\":\"\"}]}", spider.homeContent(false));
        assertEquals("", spider.homeContent(true));
        assertNothingReached();
    }

    @Test
    public void categoryEndsBeforeTheSiteWhenTheTidFillsTheHiddenTemplate() {
        assertEquals("", spider.categoryContent("7", "2", false, new HashMap<>()));
        assertNothingReached();
    }

    @Test
    public void detailFetchesThePageUnderTheSiteUrl() throws Exception {
        answer("<html></html>");
        assertEquals("", spider.detailContent(Arrays.asList("/d/1")));
        // The site URL ends in a slash and the id begins with one, so the path has two.
        reached("GET", "//d/1");
    }

    @Test
    public void searchEndsOnTheHiddenCharsetBeforeTheSite() {
        // Search returns empty before sending anything.
        assertEquals("", spider.searchContent("kw", false));
        assertNothingReached();
    }

    @Test
    public void playerBuildsItsReplyWithoutTheSite() {
        assertEquals("{\"\":\"\"}", spider.playerContent("f", "id1", Collections.emptyList()));
        assertNothingReached();
    }
}
