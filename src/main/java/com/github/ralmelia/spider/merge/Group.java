package com.github.ralmelia.spider.merge;

/** The state where a rule ends: a walk goes back to the state it called the rule from. */
public final class Group extends Rule {

    public Group(int index, int id) {
        super(index, id);
    }
}
