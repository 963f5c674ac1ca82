/*
 * Empty class with no fields or methods; it carries only its type.
 */
package com.github.ralmelia.spider.merge;

public class PlatformProvider {
}
