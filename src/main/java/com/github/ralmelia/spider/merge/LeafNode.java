package com.github.ralmelia.spider.merge;

/** A node with no children that holds a piece of text (TextNode). */
public abstract class LeafNode extends BaseNode {

    public String text;

    /** siblingIndex is the node's place among its parent's nodes and settings those of the parse; a leaf keeps only its text. */
    public LeafNode(int siblingIndex, Settings settings) {
    }

    @Override
    public String getKey() {
        return "#text";
    }
}
