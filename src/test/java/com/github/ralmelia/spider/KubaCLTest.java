/*
 * Checks the KubaCL spider against the local site from SiteTest. Each test calls one spider entry
 * point. It then checks the returned text, and either the request that reached the site or that
 * none did. Replies are queued only for the calls that fetch.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class KubaCLTest extends SiteTest {

    @Override
    protected Spider create() {
        return new KubaCL();
    }

    @Test
    public void homeListsTheClassesAndFailsOnTheHiddenFilters() {
        assertEquals("{\"\":[{\"\":\"\"}]}", spider.homeContent(false));
        assertEquals("", spider.homeContent(true));
        assertNothingReached();
    }

    @Test
    public void categoryStopsOnAPageItHasNot() {
        // Page 2 of tid 7 gives an empty result before any request.
        assertEquals("", spider.categoryContent("7", "2", false, new HashMap<>()));
        assertNothingReached();
    }

    @Test
    public void detailFetchesTheIdJoinedToTheSiteUrl() throws Exception {
        answer("<html></html>");
        assertEquals("", spider.detailContent(Arrays.asList("/d/1")));
        // Unlike a plain join, the id with its leading slash yields a single slash in the path.
        reached("GET", "/d/1");
    }

    @Test
    public void searchPostsItsFormThroughTheCallback() throws Exception {
        answer("<html></html>");
        assertEquals("", spider.searchContent("kw", false));
        // The body holds only an equals sign, so the key kw is not in what was posted.
        assertEquals("=", reached("POST", "/").getBody().readUtf8());
    }

    @Test
    public void playerBuildsItsReplyWithoutTheSite() {
        assertEquals("{\"\":\"\"}", spider.playerContent("f", "id1", Collections.emptyList()));
        assertNothingReached();
    }
}
