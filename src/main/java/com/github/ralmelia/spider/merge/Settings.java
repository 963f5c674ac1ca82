package com.github.ralmelia.spider.merge;

import org.jsoup.parser.ParseSettings;

/** Parse settings: HTML's defaults, which lower-case tag and attribute names (jsoup's ParseSettings). */
public class Settings extends ParseSettings {

    public Settings() {
        super(false, false);
    }
}
