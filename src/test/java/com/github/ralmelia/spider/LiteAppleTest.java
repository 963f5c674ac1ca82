/*
 * Checks the LiteApple spider against the local site from SiteTest, whose replies here are JSON.
 * Tests queue one reply per expected request, call an entry point, then compare the returned JSON
 * and the request path. The category test traces how page, tid and filters become the URL path.
 * The search test checks that results are narrowed by name.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class LiteAppleTest extends SiteTest {

    @Override
    protected Spider create() {
        return new LiteApple();
    }

    @Test
    public void homeReadsTheClassListAndAddsTheFilters() throws Exception {
        answer("{\"\":[]}");
        assertEquals("{\"\":{}}", spider.homeContent(true));
        reached("GET", "/");
    }

    @Test
    public void homeVideoReadsFourPagesOfVideos() throws Exception {
        // Four replies are queued because the home videos come from four requests, one reply each.
        for (int i = 0; i < 4; i++) {
            answer("{\"\":{\"\":[{\"\":[{\"\":\"v\"}]}]}}");
        }
        // The four single-video pages are joined in order into one list of four.
        assertEquals("{\"\":[{\"\":\"v\"},{\"\":\"v\"},{\"\":\"v\"},{\"\":\"v\"}]}", spider.homeVideoContent());
        assertEquals(4, site.getRequestCount());
    }

    @Test
    public void categoryPutsPageTidAndFiltersInTheUrl() throws Exception {
        answer("{\"\":[{\"\":\"t\"}]}");
        HashMap<String, String> extend = new HashMap<>();
        extend.put("area", "a b");
        // A blank filter value is expected to be left out of the URL.
        extend.put("year", " ");
        assertEquals("{\"\":[{\"\":\"t\"}]}", spider.categoryContent("7", "2", true, extend));
        // Page 2 comes before tid 7, then the area key and its value with the space encoded as a
        // plus; the blank year adds nothing.
        reached("GET", "/27areaa+b");
    }

    @Test
    public void detailEndsInItsCatchOnAReplyWithoutEpisodes() throws Exception {
        answer("{\"\":{\"\":\"x\"}}");
        // The request is still made for id 9, and the reply, which lacks episodes, yields an empty
        // result.
        assertEquals("", spider.detailContent(Arrays.asList("9")));
        reached("GET", "/9");
    }

    @Test
    public void searchKeepsOnlyTheVideosWhoseNameHoldsTheKey() throws Exception {
        answer("{\"\":[{\"\":\"a kw\"},{\"\":\"other\"}]}");
        // Of the two names, only "a kw" contains the key, so only it is kept.
        assertEquals("{\"\":[{\"\":\"a kw\"}]}", spider.searchContent("kw", false));
        reached("GET", "/kw");
    }

    @Test
    public void playerGivesTheIdBackAndNothingForNoId() {
        assertEquals("{\"\":\"id1\"}", spider.playerContent("f", "id1", Collections.emptyList()));
        // An empty id yields an empty string instead of a reply holding it.
        assertEquals("", spider.playerContent("f", "", Collections.emptyList()));
        assertNothingReached();
    }
}
