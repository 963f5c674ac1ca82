/*
 * Wraps one Serializable value and converts it on demand to a boolean, date, double, long or
 * string. Equality, hashing and ordering look only at the wrapped value, never at the literal and
 * trimmed flags. The of factory creates instances with both flags false, and trim rewrites the
 * value in place as a string.
 */
package com.github.ralmelia.spider.merge;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("rawtypes")
public final class DynamicValue implements Comparable {
    public boolean literal;
    public boolean trimmed;
    public Serializable value;

    @Override
    public final int compareTo(Object obj) {
        DynamicValue other = (DynamicValue) obj;
        return compareValue(other);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DynamicValue other = (DynamicValue) obj;
        return Objects.equals(value, other.value);
    }

    public final int hashCode() {
        return Objects.hashCode(value);
    }

    /**
     * Writes value, literal and trimmed in that order, each preceded by a printer label and
     * followed by the printer's separator; a null value prints the printer's null text.
     */
    public final String toString() {
        StringFormatter formatter = new StringFormatter(this);
        Serializable value = this.value;
        StringBuffer builder = formatter.buffer;
        Printer printer = formatter.printer;
        printer.indent(builder, Jlo.d(""));
        if (value == null) {
            builder.append(printer.nullText);
        } else {
            printer.appendValue(builder, Jlo.d(""), value, true);
        }
        builder.append(printer.separator);
        printer.indent(builder, Jlo.d(""));
        builder.append(literal);
        builder.append(printer.separator);
        printer.indent(builder, Jlo.d(""));
        builder.append(trimmed);
        builder.append(printer.separator);
        return formatter.toString();
    }

    public final Boolean asBoolean() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // A non-Boolean value counts as true unless it is null or StringUtils.isFalseString
        // rejects its string form.
        return Objects.nonNull(value) && !StringUtils.isFalseString(asString());
    }

    public final Date asDate() {
        if (value instanceof String) {
            try {
                return DateParser.instance.parse((String) value);
            } catch (ParseException e) {
                // A parse failure becomes a ValueException that carries the raw value; any type
                // other than String or Date fails the same way.
                throw new ValueException(Jlo.d("") + value);
            }
        } else if (value instanceof Date) {
            return (Date) value;
        } else {
            throw new ValueException(Jlo.d("") + value);
        }
    }

    public final Double asDouble() {
        if (value instanceof String) {
            // Strings are parsed through BigDecimal, so a non-numeric string throws
            // NumberFormatException rather than ValueException.
            return Double.valueOf(new BigDecimal((String) value).doubleValue());
        } else if (value instanceof Number) {
            return Double.valueOf(((Number) value).doubleValue());
        } else {
            throw new ValueException(Jlo.d("") + value);
        }
    }

    public final Long asLong() {
        if (value instanceof String) {
            // Numeric strings are rounded half up, so "2.5" gives 3 and "-2.5" gives -3, while
            // Number values are truncated by longValue, so 2.5 gives 2.
            return new BigDecimal((String) value).setScale(0, RoundingMode.HALF_UP).longValue();
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else {
            throw new ValueException(Jlo.d("") + value);
        }
    }

    public final String asString() {
        if (value instanceof ElementList) {
            StringBuilder builder = new StringBuilder();
            for (HtmlElement element : (ElementList) value) {
                builder.append(element.text());
            }
            return builder.toString();
        } else if ((value instanceof HtmlElement) && Objects.equals(((HtmlElement) value).tag.name, Jlo.d(""))) {
            return ((HtmlElement) value).text();
        } else if (value instanceof List) {
            return StringUtils.joinValues((List<Object>) value, Jlo.d(""));
        } else {
            // Anything else, including an element with a different tag name, goes through
            // String.valueOf and trim, so a null value becomes the text "null".
            return String.valueOf(value).trim();
        }
    }

    public final int compareValue(DynamicValue other) {
        if (equals(other)) {
            return 0;
        }
        // A null other, or a null other.value, sorts below this one, and a null own value sorts
        // below any non-null value. This side's type picks the ordering: value "10" against 9
        // compares as text and is negative, while 9 against "10" compares 9.0 with 10.0.
        if (other == null || other.value == null) {
            return 1;
        }
        if (value == null) {
            return -1;
        }
        if (value instanceof String) {
            return asString().compareTo(other.asString());
        }
        if (value instanceof Number) {
            return asDouble().compareTo(other.asDouble());
        }
        throw new ValueException(Jlo.d("") + toString());
    }

    public final void trim() {
        trimmed = true;
        // String.valueOf turns a null into "null", and after this method value always holds a
        // String; each guarded step drops at most one leading character.
        String markValue = String.valueOf(value);
        if (!StringUtils.isEmpty(markValue) && !StringUtils.isEmpty(Jlo.d("")) && markValue.startsWith(Jlo.d(""))) {
            markValue = markValue.substring(1);
        }
        if (!StringUtils.isEmpty(markValue) && !StringUtils.isEmpty(Jlo.d("")) && markValue.startsWith(Jlo.d(""))) {
            markValue = markValue.substring(1);
        }
        markValue = StringUtils.trimAffix(markValue, Jlo.d(""));
        value = StringUtils.trimAffix(markValue, Jlo.d(""));
    }

    public static DynamicValue of(Serializable value) {
        DynamicValue dynamicValue = new DynamicValue();
        dynamicValue.literal = false;
        dynamicValue.trimmed = false;
        dynamicValue.value = value;
        return dynamicValue;
    }
}
