/*
 * Interface that extends ParentJob and adds no members.
 */
package com.github.ralmelia.spider.merge;

public interface ValueMarker extends ParentJob {
}
