/*
 * Concrete class with no members; its instances carry only their type.
 */
package com.github.ralmelia.spider.merge;

public class ClassItem {
}
