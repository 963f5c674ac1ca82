package com.github.ralmelia.spider.merge;

/** A node with no children that holds a piece of text (TextNode). */
public abstract class LeafNode extends BaseNode {

    public String text;

    /** i is the node's place among its parent's nodes and settings those of the parse; a leaf keeps only its text. */
    public LeafNode(int i, Settings settings) {
    }

    @Override
    public String getKey() {
        return "#text";
    }
}
