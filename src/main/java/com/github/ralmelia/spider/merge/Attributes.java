package com.github.ralmelia.spider.merge;

import java.util.Arrays;

/** A node's attributes, in the order they were added: keys[i] holds values[i]. */
public class Attributes {

    public String[] keys = new String[0];
    public String[] values = new String[0];

    /** The index of the key, or -1. */
    public int indexOfKey(String key) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the pair at the end, without looking for the key. */
    public void add(String key, String value) {
        keys = Arrays.copyOf(keys, keys.length + 1);
        values = Arrays.copyOf(values, values.length + 1);
        keys[keys.length - 1] = key;
        values[values.length - 1] = value;
    }

    /** Sets the key's value, adding the key where it is new. */
    public Attributes put(String key, String value) {
        int index = indexOfKey(key);
        if (index == -1) {
            add(key, value);
        } else {
            values[index] = value;
        }
        return this;
    }

    @Override
    public Attributes clone() {
        Attributes clone = new Attributes();
        clone.keys = keys.clone();
        clone.values = values.clone();
        return clone;
    }
}
