/*
 * Mutable serializable holder for a single int whose text form is just that number.
 */
package com.github.ralmelia.spider.merge;

import java.io.Serializable;

public final class IntBox implements Serializable {
   public int value;

   @Override
   public final String toString() {
      return String.valueOf(value);
   }
}
