/*
 * An untyped ArrayList whose constructor passes its initial capacity straight to ArrayList.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

public final class PresizedList extends ArrayList {
    public final boolean hasNegativeSize() {
        return super.size() < 0;
    }

    public PresizedList(int size) {
        super(size);
    }
}
