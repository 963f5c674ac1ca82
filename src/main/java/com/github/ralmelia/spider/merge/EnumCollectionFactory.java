/*
 * Builds an empty EnumSet or EnumMap for a generic type whose first type argument is a concrete
 * class, choosing which by kind. Each call to produce reads the stored type again and returns a
 * new empty collection. A raw type, or a first argument that is a wildcard or type variable rather
 * than a Class, raises SpiderException with the type's text appended to the message.
 */
package com.github.ralmelia.spider.merge;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionFactory implements Producer {
    public final int kind;
    public final Type type;

    @Override
    public final Object produce() {
        // kind 0 yields an EnumSet, and every other kind value, such as 1 or 5, yields an EnumMap,
        // both keyed by the same first type argument.
        switch (this.kind) {
            case 0: {
                boolean parameterized = this.type instanceof ParameterizedType;
                String message = StringDecoder2.decode("");
                if (!parameterized) {
                    throw new SpiderException(message + this.type.toString());
                }
                // For EnumSet<Color> this is Color.class; for Map<K, V> with K a type variable it
                // is not a Class, so the next check throws.
                Type firstArg = ((ParameterizedType) this.type).getActualTypeArguments()[0];
                if (!(firstArg instanceof Class)) {
                    throw new SpiderException(message + this.type.toString());
                }
                return EnumSet.noneOf((Class) firstArg);
            }
            default: {
                boolean parameterized = this.type instanceof ParameterizedType;
                String message = StringDecoder2.decode("");
                if (!parameterized) {
                    throw new SpiderException(message + this.type.toString());
                }
                Type firstArg = ((ParameterizedType) this.type).getActualTypeArguments()[0];
                if (!(firstArg instanceof Class)) {
                    throw new SpiderException(message + this.type.toString());
                }
                return new EnumMap((Class) firstArg);
            }
        }
    }

    public EnumCollectionFactory(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }
}
