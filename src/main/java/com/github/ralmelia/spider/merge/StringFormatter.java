package com.github.ralmelia.spider.merge;

/** Builds an object's text field by field, in its printer's way (DynamicValue.toString). */
public final class StringFormatter {
    public final StringBuffer buffer = new StringBuffer();
    public final Printer printer = new Printer();

    public StringFormatter(Object object) {
        printer.start(buffer, object);
    }

    @Override
    public String toString() {
        printer.end(buffer);
        return buffer.toString();
    }
}
