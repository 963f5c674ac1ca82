/*
 * Pair of ints compared by value. of returns a shared instance for pairs whose two values are
 * equal and between 0 and 1000, and a new instance otherwise.
 */
package com.github.ralmelia.spider.merge;

public final class IntPair {
    public static final IntPair[] cache = new IntPair[1001];
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object obj) {
        return obj != null && (obj instanceof IntPair) && this.first == ((IntPair) obj).first && this.second == ((IntPair) obj).second;
    }

    public final int hashCode() {
        // For example, first 1 and second 2 hash to (713 + 1) * 31 + 2 = 22136.
        return (713 + this.first) * 31 + this.second;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.first);
        sb.append(Jlo.d(""));
        sb.append(this.second);
        return sb.toString();
    }

    public static IntPair of(int first, int second) {
        if (first != second || first < 0 || first > 1000) {
            return new IntPair(first, second);
        }
        // The cache fills lazily, one slot per value, on the first request for that value.
        if (cache[first] == null) {
            cache[first] = new IntPair(first, first);
        }
        return cache[first];
    }
}
