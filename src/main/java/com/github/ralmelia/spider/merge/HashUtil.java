package com.github.ralmelia.spider.merge;

/** MurmurHash3 (32 bits), one step at a time: update mixes in one int, finish ends a hash of that many ints. */
public abstract class HashUtil {

    public static int update(int hash, int value) {
        int k = Integer.rotateLeft(value * 0xCC9E2D51, 15) * 0x1B873593;
        return Integer.rotateLeft(hash ^ k, 13) * 5 + 0xE6546B64;
    }

    public static int finish(int hash, int words) {
        hash ^= words * 4;
        hash = (hash ^ hash >>> 16) * 0x85EBCA6B;
        hash = (hash ^ hash >>> 13) * 0xC2B2AE35;
        return hash ^ hash >>> 16;
    }
}
