/*
 * Empty interface that declares no methods; implementing it only marks the type.
 */
package com.github.ralmelia.spider.merge;

public interface MappedMarker {
}
