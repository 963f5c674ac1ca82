package com.github.ralmelia.spider.merge;

/** Visits the nodes of a page: appendNode on the way down to a node, appendSeparator on the way back up. */
public interface NodeVisitor {

    void appendNode(Node node, int depth);

    void appendSeparator(Node node, int depth);
}
