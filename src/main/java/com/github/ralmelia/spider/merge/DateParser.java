package com.github.ralmelia.spider.merge;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/** The format that DynamicValue reads dates with; its pattern is hidden like the project's other strings. */
public abstract class DateParser {
    public static final DateFormat instance = new SimpleDateFormat(StringDecoder2.d(""));
}
