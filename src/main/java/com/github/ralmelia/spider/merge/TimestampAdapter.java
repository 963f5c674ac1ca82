/*
 * Converts between JSON and java.sql.Timestamp by delegating to a Date adapter given at
 * construction. Reading takes the Date that adapter yields and copies its milliseconds into a new
 * Timestamp. Writing passes the object to the same adapter unchanged.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

/** Reads and writes a Timestamp through the adapter for Date. */
public final class TimestampAdapter extends JsonTypeAdapter {
    public final JsonTypeAdapter dateAdapter;

    public TimestampAdapter(JsonTypeAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Object read(JsonReader reader) throws DataException, MalformedURLException, UnknownHostException {
        Date date = (Date) dateAdapter.read(reader);
        // A null read stays null instead of failing on getTime.
        return date == null ? null : new Timestamp(date.getTime());
    }

    @Override
    public void write(JsonWriter writer, Object obj) throws IOException {
        dateAdapter.write(writer, obj);
    }
}
