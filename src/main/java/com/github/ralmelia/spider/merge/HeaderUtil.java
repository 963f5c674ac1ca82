/*
 * Builds a one-entry header map by passing name and value straight to HeaderBuilder.of.
 */
package com.github.ralmelia.spider.merge;

import java.util.HashMap;

/** HeaderBuilder under another name. */
public class HeaderUtil {

    public static HashMap<String, String> of(String name, String value) {
        return HeaderBuilder.of(name, value);
    }
}
