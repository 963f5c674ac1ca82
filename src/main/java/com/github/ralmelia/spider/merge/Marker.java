package com.github.ralmelia.spider.merge;

public class Marker {
    public static final Marker DEFAULT = new Marker();
}
