package com.github.ralmelia.spider.merge;

import java.util.Collections;
import java.util.List;

/**
 * The nodes of a parsed page (HtmlElement, TextNode, AttributeNode): each knows its parent. The bodies here are
 * those of a node with no children and no attributes of its own; AttributeNode keeps its own, and HtmlElement
 * reads its element through jsoup (attr, select, text).
 */
public abstract class BaseNode implements Node, Cloneable {

    public static final List EMPTY_NODES = Collections.emptyList();

    public BaseNode parentNode;

    /** The key the node keeps its own value under: its node name. */
    public abstract String getKey();

    public int childNodeSize() {
        return childNodes().size();
    }

    public List childNodes() {
        return EMPTY_NODES;
    }

    public boolean hasAttributes() {
        return false;
    }

    public Attributes attributes() {
        return new Attributes();
    }

    /** The value of the attribute, or "" where the node has none. */
    public String valueFor(String key) {
        Attributes attributes = attributes();
        int index = attributes.indexOfKey(key);
        return index == -1 ? "" : attributes.values[index];
    }

    /** The attribute's value resolved against the base URI, or "" where there is none. */
    public String absUrl(String key) {
        String value = valueFor(key);
        return value.isEmpty() ? "" : HtmlSelector.resolveUrl(baseUri(), value);
    }

    public String baseUri() {
        return parentNode != null ? parentNode.baseUri() : "";
    }

    public BaseNode root() {
        return topParent();
    }

    /** The topmost node above this one (the document, for a node in a parsed page), or this node. */
    public BaseNode topParent() {
        BaseNode node = this;
        while (node.parentNode != null) {
            node = node.parentNode;
        }
        return node;
    }

    /** A shallow copy of this node, under the given parent. */
    public BaseNode doClone(BaseNode parent) {
        try {
            BaseNode clone = (BaseNode) clone();
            clone.parentNode = parent;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
