package com.github.ralmelia.spider.merge;

import java.util.concurrent.CancellationException;

/** The parser's error strategy: it gives up at the first token it cannot take. */
public final class BailStrategy {

    public void recover(TokenInfo token) {
        throw new CancellationException(token.getText());
    }
}
