/*
 * Checks the Xunlei8 spider against the local site from SiteTest. The category test shows that
 * filter keys choose places in the URL path, and that a key which is not a place gives no request.
 * Detail and search fetch pages under the site URL. Home and player return without a request.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class Xunlei8Test extends SiteTest {

    @Override
    protected Spider create() {
        return new Xunlei8();
    }

    @Test
    public void homeListsTheClassesAndFailsOnTheHiddenFilters() {
        assertEquals("{\"\":[{\"\":\"\"}]}", spider.homeContent(false));
        assertEquals("", spider.homeContent(true));
        assertNothingReached();
    }

    @Test
    public void categoryTakesFilterKeysAsPathPlacesAndFetchesThePath() throws Exception {
        HashMap<String, String> extend = new HashMap<>();
        extend.put("k", "v");
        // The key k gives an empty result, and no request is made; the reply is queued only
        // afterwards, so this call could not consume it.
        assertEquals("", spider.categoryContent("7", "2", true, extend));
        assertNothingReached();
        answer("<html></html>");
        extend.clear();
        extend.put("4", "x");
        assertEquals("", spider.categoryContent("7", "2", true, extend));
        // With key 4 set to x, x sits between tid 7 and page 2 in the path.
        reached("GET", "/7x2");
    }

    @Test
    public void detailFetchesTheIdResolvedAgainstTheSiteUrl() throws Exception {
        answer("<html></html>");
        assertEquals("", spider.detailContent(Arrays.asList("/d/1")));
        // Resolving /d/1 against the site URL gives one slash, not two.
        reached("GET", "/d/1");
    }

    @Test
    public void searchFetchesTheKeyUnderTheSiteUrl() throws Exception {
        answer("<html></html>");
        assertEquals("", spider.searchContent("kw", false));
        reached("GET", "/kw");
    }

    @Test
    public void playerBuildsItsReplyWithoutTheSite() {
        assertEquals("{\"\":\"\"}", spider.playerContent("f", "id1", Collections.emptyList()));
        assertNothingReached();
    }
}
