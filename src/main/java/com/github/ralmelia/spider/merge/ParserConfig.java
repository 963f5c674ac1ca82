/*
 * Mutable set of parser settings that supports clone.
 */
package com.github.ralmelia.spider.merge;

import java.nio.charset.Charset;

import org.jsoup.nodes.Document.OutputSettings.Syntax;

public final class ParserConfig implements Cloneable {
    public Charset charset;
    public boolean enabled;
    public int offset;
    public int limit;
    public int capacity;
    public Syntax syntax;

    @Override
    public final ParserConfig clone() {
        try {
            // Object.clone copies the primitive fields, and charset and syntax are then looked up
            // again by name; a null charset or syntax makes this throw NullPointerException.
            ParserConfig parserConfig = (ParserConfig) super.clone();
            parserConfig.charset = Charset.forName(this.charset.name());
            parserConfig.syntax = Syntax.valueOf(this.syntax.name());
            return parserConfig;
        } catch (CloneNotSupportedException e) {
            // This cannot occur because the class implements Cloneable, and it is wrapped as
            // unchecked so clone needs no throws clause.
            throw new RuntimeException(e);
        }
    }
}
