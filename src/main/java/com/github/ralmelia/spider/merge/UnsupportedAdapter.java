/*
 * JSON type adapter that refuses both directions: read and write each throw
 * UnsupportedOperationException, and write puts the name of the Class passed as the value into its
 * message.
 */
package com.github.ralmelia.spider.merge;

public class UnsupportedAdapter extends JsonTypeAdapter {
   @Override
   public final Object read(JsonReader src) {
      throw new UnsupportedOperationException((new StringBuilder(StringDecoder2.d(""))).append(StringDecoder2.d("").concat(StringDecoder2.d(""))).toString());
   }

   @Override
   public final void write(JsonWriter dst, Object src) {
      throw new UnsupportedOperationException((new StringBuilder((new StringBuilder(StringDecoder2.d(""))).append(((Class)src).getName()).append(StringDecoder2.d("")).toString())).append(StringDecoder2.d("").concat(StringDecoder2.d(""))).toString());
   }
}
