/*
 * Declares the read and write pair that each concrete adapter implements to turn one JSON value
 * into an object and back.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class JsonTypeAdapter {
    public abstract Object read(JsonReader reader)
            throws DataException, MalformedURLException, UnknownHostException;

    public abstract void write(JsonWriter writer, Object obj) throws IOException;
}
