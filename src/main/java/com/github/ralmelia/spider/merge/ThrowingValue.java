package com.github.ralmelia.spider.merge;

/**
 * A Producer whose produce throws SpiderException with the stored message whatever the kind;
 * toString returns the message only for kind 3 and otherwise falls back to Object's default text.
 */
public final class ThrowingValue implements Producer {
    public final int kind;
    public final String msg;

    @Override
    public Object produce() {
        switch (this.kind) {
            case 0:
                throw new SpiderException(this.msg);
            case 1:
                throw new SpiderException(this.msg);
            default:
                throw new SpiderException(this.msg);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                return this.msg;
            default:
                return super.toString();
        }
    }

    public ThrowingValue(String msg, int kind) {
        this.kind = kind;
        this.msg = msg;
    }
}
