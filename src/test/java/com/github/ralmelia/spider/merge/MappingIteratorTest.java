/*
 * Checks that MappingIterator walks a MappedSequence, giving each source item through the mapping
 * function in order, ends after the last, and refuses remove.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class MappingIteratorTest {

    @Test
    public void mapsEachSourceItemInOrder() {
        // Items 1 and 2, each times 10, give 10 then 20.
        MappingIterator it = new MappingIterator(new MappedSequence(Arrays.asList(1, 2), v -> (Integer) v * 10));
        assertEquals(10, it.next());
        assertEquals(20, it.next());
        assertFalse(it.hasNext());
        assertThrows(UnsupportedOperationException.class, it::remove);
    }
}
