package com.github.ralmelia.spider.merge;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * An element of a parsed page; selection and reading hand on to jsoup. A jsoup element has one HtmlElement (see
 * of), so that walks up parentNode and caches keyed by element can compare elements by identity.
 */
public class HtmlElement extends BaseNode {

    /** The HtmlElement of each jsoup element still in use. */
    private static final Map<Element, WeakReference<HtmlElement>> NODES = new WeakHashMap<>();

    public final Element element;
    public final Tag tag;

    public HtmlElement(Element element) {
        this.element = element;
        this.tag = new Tag(element.tag());
        synchronized (NODES) {
            NODES.put(element, new WeakReference<>(this));
            parentNode = element.parent() == null ? null : of(element.parent());
        }
    }

    /** The HtmlElement of the jsoup element: the one made before, else a new one (an HtmlDocument for a document). */
    public static HtmlElement of(Element element) {
        synchronized (NODES) {
            WeakReference<HtmlElement> known = NODES.get(element);
            HtmlElement node = known == null ? null : known.get();
            if (node == null) {
                node = element instanceof Document ? new HtmlDocument((Document) element) : new HtmlElement(element);
            }
            return node;
        }
    }

    public ElementList select(String css) {
        return ElementList.of(element.select(css));
    }

    public HtmlElement selectFirst(String css) {
        Element first = element.selectFirst(css);
        return first == null ? null : of(first);
    }

    public String text() {
        return element.text();
    }

    public String ownText() {
        return element.ownText();
    }

    public String attr(String key) {
        return element.attr(key);
    }

    public String absUrl(String key) {
        return element.absUrl(key);
    }

    public String html() {
        return element.html();
    }

    public String outerHtml() {
        return element.outerHtml();
    }

    @Override
    public String getKey() {
        return tag.name;
    }

    public boolean nameIs(String name) {
        return element.nameIs(name);
    }

    /** The node after this one under its parent: an HtmlElement, a TextNode, or null (none, or a comment and the like). */
    public BaseNode nextSibling() {
        org.jsoup.nodes.Node next = element.nextSibling();
        if (next instanceof Element) {
            return of((Element) next);
        }
        if (!(next instanceof org.jsoup.nodes.TextNode)) {
            return null;
        }
        TextNode text = new TextNode(next.siblingIndex(), new Settings());
        text.text = ((org.jsoup.nodes.TextNode) next).getWholeText();
        text.parentNode = parentNode;
        return text;
    }

    /** Takes the element out of the page and puts its children in its place. */
    public void unwrap() {
        Iterable<Element> children = element.children();
        element.unwrap();
        for (Element child : children) {
            of(child).parentNode = parentNode;
        }
        parentNode = null;
    }

    /** Whether text under the node keeps its whitespace as written: the node or an ancestor is a pre-like element. */
    public static boolean preserveWhitespace(Node node) {
        for (Node at = node; at instanceof HtmlElement; at = ((HtmlElement) at).parentNode) {
            if (((HtmlElement) at).element.tag().preserveWhitespace()) {
                return true;
            }
        }
        return false;
    }

    /** What the element's tag says: its normal name, and whether it is laid out inline or as a block. */
    public static final class Tag {
        public final String name;
        public final boolean inline;
        public final boolean block;

        Tag(org.jsoup.parser.Tag tag) {
            name = tag.normalName();
            inline = tag.isInline();
            block = tag.isBlock();
        }
    }
}
