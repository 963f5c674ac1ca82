package com.github.ralmelia.spider.merge;

import java.util.Objects;

/** A walk standing at a state (rule), for an alternative, with the states to go back to (node). */
public final class Visit {
    public final Rule rule;
    public final int alt;
    public final Value node;

    public Visit(Rule rule, int alt, Value node) {
        this.rule = rule;
        this.alt = alt;
        this.node = node;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Visit && rule == ((Visit) obj).rule && alt == ((Visit) obj).alt && node == ((Visit) obj).node;
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(rule), alt, System.identityHashCode(node));
    }
}
