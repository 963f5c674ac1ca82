/*
 * Holds a JSON array's elements, in order, in a mutable list.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

/** A JSON array. */
public final class JsonArray extends JsonElement {
    public final ArrayList<JsonElement> elements = new ArrayList<>();
}
