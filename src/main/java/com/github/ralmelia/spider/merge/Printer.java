package com.github.ralmelia.spider.merge;

/** How StringFormatter writes an object: a start, each field as name and value, the texts for null and between fields, an end. */
public final class Printer {
    public final String nullText = StringDecoder2.d("");
    public final String separator = StringDecoder2.d("");

    /** The object's short class name, then the start of its fields. */
    public void start(StringBuffer buffer, Object object) {
        buffer.append(object.getClass().getSimpleName()).append(StringDecoder2.d(""));
    }

    /** A field's name and what stands between it and its value. */
    public void indent(StringBuffer buffer, String name) {
        buffer.append(name).append(StringDecoder2.d(""));
    }

    /** A field's value; name and detail are for printers that write some values otherwise. */
    public void appendValue(StringBuffer buffer, String name, Object value, boolean detail) {
        buffer.append(value);
    }

    /** Drops the separator after the last field and ends the object's text. */
    public void end(StringBuffer buffer) {
        if (buffer.toString().endsWith(separator)) {
            buffer.setLength(buffer.length() - separator.length());
        }
        buffer.append(StringDecoder2.d(""));
    }
}
