package com.github.ralmelia.spider.merge;

public abstract class ExceptionHelper {

    /** The innermost cause of the error: its class's short name and its message. */
    public static String rootMessage(Throwable error) {
        Throwable root = error;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        String message = root.getMessage();
        return root.getClass().getSimpleName() + StringDecoder2.d("") + (message == null ? "" : message);
    }
}
