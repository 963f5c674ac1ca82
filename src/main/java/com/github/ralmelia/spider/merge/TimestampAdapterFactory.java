/*
 * Supplies a TimestampAdapter, built on the context's Date adapter, only when the requested type
 * is exactly java.sql.Timestamp; subclasses and all other types get null.
 */
package com.github.ralmelia.spider.merge;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements AdapterFactory {

    @Override
    public final JsonTypeAdapter create(JsonContext context, TypeHolder<?> type) {
        if (type.rawType != Timestamp.class) {
            return null;
        }

        return new TimestampAdapter(context.getAdapter(new TypeHolder<>(Date.class)));
    }
}
