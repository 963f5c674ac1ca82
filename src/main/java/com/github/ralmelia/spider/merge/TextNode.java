package com.github.ralmelia.spider.merge;

public final class TextNode extends LeafNode {
    public TextNode(int i, Settings settings) {
        super(i, settings);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder2.d(""));
        String str = this.text;
        if (str == null) {
            str = StringDecoder2.d("");
        }
        sb.append(str);
        sb.append(StringDecoder2.d(""));
        return sb.toString();
    }
}
