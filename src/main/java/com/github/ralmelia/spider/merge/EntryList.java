/*
 * An ArrayList of raw type that adds no members of its own.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

public final class EntryList extends ArrayList {
}
