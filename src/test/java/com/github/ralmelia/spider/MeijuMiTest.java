/*
 * Checks the MeijuMi spider against the local site from SiteTest. Tests that fetch queue an empty
 * page and check the path requested. Those that must not fetch check that no request arrived.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class MeijuMiTest extends SiteTest {

    @Override
    protected Spider create() {
        return new MeijuMi();
    }

    @Test
    public void homeFetchesTheSitePage() throws Exception {
        answer("<html></html>");
        assertEquals("", spider.homeContent(false));
        reached("GET", "/");
    }

    @Test
    public void categoryEndsBeforeTheSiteWhenTheTidFillsTheHiddenTemplate() {
        assertEquals("", spider.categoryContent("7", "2", false, new HashMap<>()));
        assertNothingReached();
    }

    @Test
    public void detailFetchesTheIdAsItsUrl() throws Exception {
        answer("<html></html>");
        // The id is a full URL on the local site, and the spider fetches it as given.
        assertEquals("", spider.detailContent(Arrays.asList(site.url("/d/1").toString())));
        reached("GET", "/d/1");
    }

    @Test
    public void searchFetchesTheEncodedKey() throws Exception {
        answer("<html></html>");
        assertEquals("", spider.searchContent("k w", false));
        // The space in the key is sent URL-encoded as a plus.
        reached("GET", "/k+w");
    }

    @Test
    public void playerBuildsItsReplyWithoutTheSite() {
        assertEquals("{\"\":\"\"}", spider.playerContent("f", "id1", Collections.emptyList()));
        assertNothingReached();
    }
}
