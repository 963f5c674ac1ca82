package com.github.ralmelia.spider.merge;

/** The names of a grammar's token types: as written in the grammar (literal) and by name (symbolic). */
public final class TokenVocabulary {
    public final String[] literalNames;
    public final String[] symbolicNames;

    /** displayNames: names to show in place of the others; the lexer gives none. */
    public TokenVocabulary(String[] literalNames, String[] symbolicNames, String[] displayNames) {
        this.literalNames = literalNames;
        this.symbolicNames = symbolicNames;
    }

    public String getSymbolicName(int type) {
        return type >= 0 && type < symbolicNames.length ? symbolicNames[type] : null;
    }

    /** The name to show for a type: its literal name, else its symbolic name, else its number. */
    public String displayName(int type) {
        String name = type >= 0 && type < literalNames.length ? literalNames[type] : null;
        if (name == null) {
            name = getSymbolicName(type);
        }
        return name != null ? name : String.valueOf(type);
    }
}
