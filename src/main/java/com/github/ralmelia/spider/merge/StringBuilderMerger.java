/*
 * Merges two Accumulators by appending the text flushed from the second's buffer to the first's
 * buffer, setting the second's buffer to null, and returning the first.
 */
package com.github.ralmelia.spider.merge;

import java.util.function.BinaryOperator;

public final class StringBuilderMerger implements BinaryOperator {

    @Override
    public final Object apply(Object left, Object right) {
        Accumulator first = (Accumulator) left;
        Accumulator second = (Accumulator) right;
        String text = StringUtil.flush(second.buffer);
        second.buffer = null;
        Preconditions.notNull(first.buffer);
        first.buffer.append(text);
        return first;
    }
}
