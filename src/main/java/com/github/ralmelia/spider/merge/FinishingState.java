/*
 * Final class with no members; only the identity of its instances can carry meaning.
 */
package com.github.ralmelia.spider.merge;

public final class FinishingState {
}
