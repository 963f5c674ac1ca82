/*
 * Typed element that always reports the fixed type code 9.
 */
package com.github.ralmelia.spider.merge;

public final class IntTypeAdapter extends TypedElement {
   @Override
   public final int typeCode() {
      return 9;
   }
}
