package com.github.ralmelia.spider.merge;

import java.util.List;

public class NamedParams {

    public NamedParams(String key, String name, List<ParamValue> params) {
        this.key = key;
        this.name = name;
        this.value = params;
    }

    @FieldKey("key")
    private String key;
    @FieldKey("name")
    private String name;
    @FieldKey("value")
    private List<ParamValue> value;
    @FieldKey("init")
    private String init;

}
