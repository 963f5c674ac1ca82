package com.github.ralmelia.spider.merge;

import java.io.IOException;

public final class DataException extends IOException {
    public DataException(String message) {
        super(message);
    }
}
