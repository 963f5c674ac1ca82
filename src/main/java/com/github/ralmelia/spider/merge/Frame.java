package com.github.ralmelia.spider.merge;

/** A step of an XPath evaluation: the elements it works on (value) and the frame it came from (parent). */
public final class Frame {
    public ElementList value;
    public Frame parent;

    public Frame(ElementList value) {
        this.value = value;
    }
}
