/*
 * Abstract JSON type adapter that wraps another adapter and exposes it through getDelegate.
 */
package com.github.ralmelia.spider.merge;

public abstract class AdapterWrapper extends JsonTypeAdapter {
    public abstract JsonTypeAdapter getDelegate();
}
