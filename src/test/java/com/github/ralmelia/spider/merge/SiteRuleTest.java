/*
 * Checks SiteRule.fromJson and extractGroup. A string value fills the fields, some kept as written
 * and some trimmed, with the pattern fields compiled; an object value becomes trimmed headers
 * while the raw object is kept as extras. Text that is not JSON, or an array, gives null.
 * extractGroup returns group 1 of a match, and otherwise the input itself.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.regex.Pattern;

import org.junit.Test;

public class SiteRuleTest {
    @Test
    public void ruleIsReadFromJsonWithItsPatternsCompiled() {
        // The keys are hidden (empty), so every entry reads the one empty key.
        SiteRule rule = SiteRule.fromJson("{\"\": \" x(\\\\d+) \"}");
        // siteKey keeps the spaces and siteName is trimmed; the pattern is compiled from the
        // trimmed text, so "ax12b" yields group 1, "12".
        assertEquals(" x(\\d+) ", rule.siteKey);
        assertEquals("x(\\d+)", rule.siteName);
        assertFalse(rule.useWebView);
        assertEquals("12", SiteRule.extractGroup("ax12b", rule.listLinkPattern));
        // The input comes back unchanged when the pattern does not match, is null, or has no group
        // 1, as with "b" on "abc".
        assertEquals("none", SiteRule.extractGroup("none", rule.homeTitlePattern));
        assertEquals("abc", SiteRule.extractGroup("abc", null));
        assertEquals("abc", SiteRule.extractGroup("abc", Pattern.compile("b")));
    }

    @Test
    public void headersAreTrimmedAndBadRegexLeavesNoPattern() {
        // With an object value, header keys and values are trimmed, extras keeps the raw keys and
        // values, and homeTitlePattern stays null.
        SiteRule rule = SiteRule.fromJson("{\"\": {\" h \": \" v \"}}");
        assertEquals("v", rule.headers.get("h"));
        assertEquals(" v ", rule.extras.optString(" h "));
        assertNull(rule.homeTitlePattern);
    }

    @Test
    public void badJsonGivesNoRule() {
        // Text that is not JSON, and an array at the top level, both give null.
        assertNull(SiteRule.fromJson("not json"));
        assertNull(SiteRule.fromJson("[1]"));
    }
}
