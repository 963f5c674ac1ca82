/*
 * Leaf node whose value field holds either a single string tied to the node's own key or an
 * Attributes map. Lookups through valueFor return the string only for the matching key. Calling
 * attributes or absUrl converts the field into an Attributes that holds the old string under
 * getKey(), and so does calling attr unless the name equals the literal returned by
 * StringDecoder2.d. After the conversion the base-class attribute logic applies. Cloning gives the
 * copy its own Attributes instead of this node's instance.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public abstract class AttributeNode extends BaseNode {
    /**
     * Holds a String until upgradeToAttributes runs and an Attributes afterwards, so every read
     * checks instanceof before casting.
     */
    public Object value;

    @Override
    public final int childNodeSize() {
        return 0;
    }

    @Override
    public final boolean hasAttributes() {
        return this.value instanceof Attributes;
    }

    @Override
    public final BaseNode root() {
        return this;
    }

    public AttributeNode(String value) {
        Preconditions.notNull(value);
        this.value = value;
    }

    public final String getValue() {
        return valueFor(getKey());
    }

    @Override
    public final String valueFor(String key) {
        if (!(this.value instanceof Attributes)) {
            // Without attributes only the node's own key has a value, and any other key yields an
            // empty string.
            return getKey().equals(key) ? (String) this.value : "";
        }
        return super.valueFor(key);
    }

    public final void upgradeToAttributes() {
        // This does nothing once the field already holds Attributes, so repeated calls keep
        // existing entries.
        if (!(this.value instanceof Attributes)) {
            String value = (String) this.value;
            Attributes attributes = new Attributes();
            this.value = attributes;
            attributes.put(getKey(), value);
        }
    }

    @Override
    public final Attributes attributes() {
        upgradeToAttributes();
        return (Attributes) this.value;
    }

    public final AttributeNode attr(String name, String value) {
        // Unless attributes already exist, a name equal to the literal from StringDecoder2.d just
        // replaces the string value and skips the upgrade.
        if ((this.value instanceof Attributes) || !name.equals(StringDecoder2.d(""))) {
            upgradeToAttributes();
            // The name is trimmed and normalized before the lookup, so stored keys and lookups use
            // the same form.
            String key = PatternCompiler.normalizeLiteral(name.trim());
            Attributes attributes = attributes();
            int index = attributes.indexOfKey(key);
            // For an existing key the value is overwritten in place rather than added again, which
            // keeps one entry per key.
            if (index != -1) {
                attributes.values[index] = value;
                // keep the stored key in the normalized spelling
                if (!attributes.keys[index].equals(key)) {
                    attributes.keys[index] = key;
                }
            } else {
                attributes.add(key, value);
            }
        } else {
            this.value = value;
        }
        return this;
    }

    @Override
    public final String absUrl(String key) {
        upgradeToAttributes();
        return super.absUrl(key);
    }

    @Override
    public final String baseUri() {
        // The base URI comes from the parent, and a detached node reports an empty string.
        return this.parentNode != null ? this.parentNode.baseUri() : "";
    }

    @Override
    public final BaseNode doClone(BaseNode parent) {
        AttributeNode clone = (AttributeNode) super.doClone(parent);
        // A string value can be shared as it is, but an Attributes value is replaced with
        // Attributes.clone() so the copy does not hold this node's instance.
        if (this.value instanceof Attributes) {
            clone.value = ((Attributes) this.value).clone();
        }
        return clone;
    }

    @Override
    public final List childNodes() {
        return BaseNode.EMPTY_NODES;
    }
}
