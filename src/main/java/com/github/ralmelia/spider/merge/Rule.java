package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

/** A state of a state network: its number (index), the number of the rule it is in (id), and its edges (children). */
public class Rule {
    public final int index;
    public final int id;
    public final ArrayList children = new ArrayList();

    public Rule(int index, int id) {
        this.index = index;
        this.id = id;
    }

    public final Part child(int i) {
        return (Part) children.get(i);
    }
}
