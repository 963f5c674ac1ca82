package com.github.ralmelia.spider.merge;

/** The decoder stand-in under another name: see StringDecoder2. */
public class Decoder extends StringDecoder2 {
}
