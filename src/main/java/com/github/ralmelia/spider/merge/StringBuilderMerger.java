package com.github.ralmelia.spider.merge;

import java.util.function.BinaryOperator;

public final class StringBuilderMerger implements BinaryOperator {

    @Override // java.util.function.BiFunction
    public final Object apply(Object left, Object right) {
        Accumulator one = (Accumulator) left;
        Accumulator two = (Accumulator) right;
        String half = StringUtil.flush(two.buffer);
        two.buffer = null;
        Preconditions.notNull(one.buffer);
        one.buffer.append((CharSequence) half);
        return one;
    }
}
