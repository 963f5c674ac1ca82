/*
 * JSON-bound group of parameter values under a key and a name; the constructor sets every field
 * except init, which stays null.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public class NamedParams {

    public NamedParams(String key, String name, List<ParamValue> params) {
        this.key = key;
        this.name = name;
        this.value = params;
    }

    @JsonName("key")
    private String key;
    @JsonName("name")
    private String name;
    @JsonName("value")
    private List<ParamValue> value;
    @JsonName("init")
    private String init;

}
