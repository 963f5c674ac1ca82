/*
 * Abstract base whose subclasses build a BuildResult. Each instance starts with one default marker
 * entry and an index of -1.
 */
package com.github.ralmelia.spider.merge;

public abstract class Pipeline {
    public Owner parent;
    public final EntryList entries;
    public int index;

    public abstract BuildResult build();

    public Pipeline() {
        EntryList entryList = new EntryList();
        entryList.add(Marker.DEFAULT);
        this.entries = entryList;
        this.index = -1;
    }
}
