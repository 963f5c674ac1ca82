package com.github.ralmelia.spider.merge;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Mode 1 wraps another matcher and caches its results per root element in a thread-local map;
 * mode 0 holds a normalized key and value.
 */
public abstract class CachingMatcher extends MatcherBase {
    public final int mode;
    public final Object cache;
    public final Object source;

    public CachingMatcher(final MatcherBase selector) {
        this.mode = 1;
        this.cache = ThreadLocal.withInitial(new CacheFactory(6));
        this.source = selector;
    }

    public CachingMatcher(final String key, final String value, final boolean exact) {
        this.mode = 0;
        Preconditions.validate(key);
        Preconditions.validate(value);
        this.source = PatternCompiler.normalize(key);
        // the value is unwrapped when it starts and ends with the same delimiter
        final boolean wrapped = value.startsWith(Jlo.d("")) && value.endsWith(Jlo.d("")) || value.startsWith(Jlo.d("")) && value.endsWith(Jlo.d(""));
        String unwrapped = wrapped ? value.substring(1, value.length() - 1) : value;
        this.cache = exact ? PatternCompiler.normalize(unwrapped) : (wrapped ? PatternCompiler.normalizeLiteral(unwrapped) : PatternCompiler.normalize(unwrapped));
    }

    @Override
    public void reset() {
        switch (this.mode) {
            case 1: {
                final Map<HtmlElement, Boolean> cache = (IdentityHashMap<HtmlElement, Boolean>) ((ThreadLocal) this.cache).get();
                cache.clear();
                break;
            }
            default:
                break;
        }
    }

    public boolean cachedMatches(final HtmlElement root, final HtmlElement element) {
        final Map cache = (Map) ((ThreadLocal) this.cache).get();
        return (Boolean) ((Map) MapUtil.getOrCreate(cache, root)).computeIfAbsent(element, new MatchFunction(this, root));
    }
}
