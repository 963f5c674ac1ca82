/*
 * Supplies an EnumTypeAdapter for enum types and returns null for any other type, including Enum
 * itself.
 */
package com.github.ralmelia.spider.merge;

public class EnumAdapterFactory implements AdapterFactory {

    @Override
    public final JsonTypeAdapter create(JsonContext context, TypeHolder<?> type) {
        Class rawType = type.rawType;
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        // An enum constant with its own body is an anonymous subclass whose isEnum is false, so
        // the declaring enum class is used instead.
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass();
        }
        return new EnumTypeAdapter(rawType);
    }
}
