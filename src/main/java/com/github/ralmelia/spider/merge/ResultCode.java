/*
 * Parse option that carries an int code, which apply copies into the lexer's resultCode. It is
 * never optional, and two instances are equal when their codes match.
 */
package com.github.ralmelia.spider.merge;

public final class ResultCode implements ParseOption {
    public final int value;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultCode) || this.value != ((ResultCode) obj).value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on value, which matches equals comparing value alone.
        return HashUtil.finish(HashUtil.update(HashUtil.update(0, 7), this.value), 2);
    }

    @Override
    public final String toString() {
        return String.format(StringDecoder2.d(""), this.value);
    }

    @Override
    public final boolean isOptional() {
        return false;
    }

    @Override
    public final void apply(LexerBase parseContext) {
        parseContext.resultCode = this.value;
    }

    public ResultCode(int i) {
        this.value = i;
    }
}
