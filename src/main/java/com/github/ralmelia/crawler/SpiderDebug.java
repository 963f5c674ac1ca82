package com.github.ralmelia.crawler;

/** The spiders' log: what a job catches goes to standard error. */
public class SpiderDebug {

    public static void log(Throwable e) {
        e.printStackTrace();
    }
}
