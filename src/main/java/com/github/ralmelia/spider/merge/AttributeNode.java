package com.github.ralmelia.spider.merge;

import java.util.List;

public abstract class AttributeNode extends BaseNode {
    public Object value;

    @Override // com.github.ralmelia.spider.merge.BaseNode
    public final int childNodeSize() {
        return 0;
    }

    @Override // com.github.ralmelia.spider.merge.BaseNode
    public final boolean hasAttributes() {
        return this.value instanceof Attributes;
    }

    @Override // com.github.ralmelia.spider.merge.BaseNode
    public final BaseNode root() {
        return this;
    }

    public AttributeNode(String str) {
        Preconditions.notNull(str);
        this.value = str;
    }

    public final String getValue() {
        return valueFor(getKey());
    }

    @Override // com.github.ralmelia.spider.merge.BaseNode
    public final String valueFor(String str) {
        if (!(this.value instanceof Attributes)) {
            return getKey().equals(str) ? (String) this.value : "";
        }
        return super.valueFor(str);
    }

    public final void upgradeToAttributes() {
        if (!(this.value instanceof Attributes)) {
            String str = (String) this.value;
            Attributes attributes = new Attributes();
            this.value = attributes;
            attributes.put(getKey(), str);
        }
    }

    @Override // com.github.ralmelia.spider.merge.BaseNode
    public final Attributes attributes() {
        upgradeToAttributes();
        return (Attributes) this.value;
    }

    public final AttributeNode attr(String str, String str2) {
        if ((this.value instanceof Attributes) || !str.equals(StringDecoder2.d(""))) {
            upgradeToAttributes();
            BaseNode top = topParent();
            HtmlDocument document;
            if (top instanceof HtmlDocument) {
                document = (HtmlDocument) top;
            } else {
                document = null;
            }
            (document != null ? document.parser : new HtmlParser(new Settings())).getClass();
            String key = PatternCompiler.normalizeLiteral(str.trim());
            Attributes attributes = attributes();
            int index = attributes.indexOfKey(key);
            if (index != -1) {
                attributes.values[index] = str2;
                // keep the stored key in the normalized spelling
                if (!attributes.keys[index].equals(key)) {
                    attributes.keys[index] = key;
                }
            } else {
                attributes.add(key, str2);
            }
        } else {
            this.value = str2;
        }
        return this;
    }

    @Override // com.github.ralmelia.spider.merge.BaseNode
    public final String absUrl(String str) {
        upgradeToAttributes();
        return super.absUrl(str);
    }

    @Override // com.github.ralmelia.spider.merge.BaseNode
    public final String baseUri() {
        BaseNode baseNode = this.parentNode;
        return baseNode != null ? baseNode.baseUri() : "";
    }

    @Override // com.github.ralmelia.spider.merge.BaseNode
    public final BaseNode doClone(BaseNode baseNode) {
        AttributeNode attributeNode = (AttributeNode) super.doClone(baseNode);
        Object obj = this.value;
        if (obj instanceof Attributes) {
            attributeNode.value = ((Attributes) obj).clone();
        }
        return attributeNode;
    }

    @Override // com.github.ralmelia.spider.merge.BaseNode
    public final List childNodes() {
        return BaseNode.EMPTY_NODES;
    }
}
