package com.github.ralmelia.spider.merge;

/** Text that is kept as it is written (a CDATA section): its whitespace is never normalised. */
public final class DataNode extends TextNode {

    public DataNode(int siblingIndex, Settings settings) {
        super(siblingIndex, settings);
    }
}
