package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A site on this machine for the spider tests: the spider is started as the app starts it, with the site's URL. */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTest {

    protected final MockWebServer site = new MockWebServer();
    protected Spider spider;

    protected abstract Spider create();

    @Before
    public void startSite() throws Exception {
        site.start();
        spider = create();
        spider.init(null, site.url("/").toString());
    }

    @After
    public void stopSite() throws Exception {
        site.shutdown();
    }

    protected void answer(String body) {
        site.enqueue(new MockResponse().setBody(body));
    }

    /** The next request that reached the site, checked for its method and path. */
    protected RecordedRequest reached(String method, String path) throws InterruptedException {
        RecordedRequest request = site.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(method + " " + path, request.getMethod() + " " + request.getPath());
        return request;
    }

    protected void assertNothingReached() {
        assertEquals(0, site.getRequestCount());
    }
}
