package com.github.ralmelia.spider.merge;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

public abstract class Reflections {
    /** The reflection support in use; the path of an illegal access reads it. */
    public static final ReflectionSupport SUPPORT = new ReflectionSupport();

    /** The constructor as its class and parameter types (gson's wording). */
    public static String describe(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
