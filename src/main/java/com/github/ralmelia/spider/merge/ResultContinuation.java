/*
 * Abstract class with no members; subclasses get only its type.
 */
package com.github.ralmelia.spider.merge;

public abstract class ResultContinuation {
}
