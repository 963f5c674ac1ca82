/*
 * Abstract subclass of RuleBase that declares no members of its own.
 */
package com.github.ralmelia.spider.merge;

public abstract class BaseRule extends RuleBase {
}
