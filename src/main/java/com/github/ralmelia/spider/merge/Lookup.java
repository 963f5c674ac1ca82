/*
 * Declares Lookup as a subtype of Source that adds no members.
 */
package com.github.ralmelia.spider.merge;

public interface Lookup extends Source {
}
