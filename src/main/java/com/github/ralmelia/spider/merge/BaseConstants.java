/*
 * Holds one shared integer constant, set to zero in a static initializer.
 */
package com.github.ralmelia.spider.merge;

public abstract class BaseConstants extends BaseElement {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }
}
