/*
 * A Runnable under its own name: implementers supply run() and nothing more.
 */
package com.github.ralmelia.spider.merge;

public interface Callback extends Runnable {
}
