/*
 * Checks IntRangeSet, a set of ints kept as sorted inclusive ranges. Adding sorts ranges and
 * merges those that touch, while count and equality go by the values held. Dropping reserved
 * values takes out -2, a frozen set refuses changes, and formatWith names values from a
 * vocabulary.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class IntRangeSetTest {

    @Test
    public void addingKeepsRangesSortedAndMergesTouchingOnes() {
        IntRangeSet set = new IntRangeSet();
        set.addRange(10, 12);
        set.addRange(1, 3);
        // Adding 5..5 twice keeps one range, and 9..8 is empty, so it adds nothing.
        set.addRange(5, 5);
        set.addRange(5, 5);
        set.addRange(9, 8);
        assertEquals(Arrays.asList(IntPair.of(1, 3), IntPair.of(5, 5), IntPair.of(10, 12)), set.ranges);
        // 4 touches both 1..3 and 5..5, so all three join into 1..5.
        set.add(4);
        assertEquals(Arrays.asList(IntPair.of(1, 5), IntPair.of(10, 12)), set.ranges);
        // 7..11 overlaps 10..12 and merges to 7..12; 6 stays out, so 1..5 remains apart.
        set.addRange(7, 11);
        assertEquals(Arrays.asList(IntPair.of(1, 5), IntPair.of(7, 12)), set.ranges);
        assertTrue(set.contains(1) && set.contains(5) && set.contains(12));
        assertFalse(set.contains(6) || set.contains(0) || set.contains(13));
        // 1..5 holds 5 values and 7..12 holds 6, giving 11.
        assertEquals(11, set.count());
        assertEquals(set, new IntRangeSet(1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12));
        assertEquals(set.hashCode(), new IntRangeSet(set).hashCode());
        assertNotEquals(set.hashCode(), new IntRangeSet(1, 2).hashCode());
    }

    @Test
    public void droppingReservedValuesTakesOutMinusTwoAndFrozenSetsRefuseChanges() {
        IntRangeSet split = new IntRangeSet();
        // Dropping -2 from -5..3 splits it into -5..-3 and -1..3.
        split.addRange(-5, 3);
        split.dropReservedValues();
        assertEquals(Arrays.asList(IntPair.of(-5, -3), IntPair.of(-1, 3)), split.ranges);
        IntRangeSet alone = new IntRangeSet(-2, 7);
        alone.dropReservedValues();
        assertEquals(new IntRangeSet(7), alone);
        // frozen is set directly; add and dropReservedValues then throw IllegalStateException.
        alone.frozen = true;
        assertThrows(IllegalStateException.class, () -> alone.add(1));
        assertThrows(IllegalStateException.class, alone::dropReservedValues);
    }

    @Test
    public void formatWithNamesEachValueByTheVocabulary() {
        // Value 1 takes "a" from the first array even though the second has "x"; 2 falls back to
        // the second array's "B"; 3 is in neither and prints as its digits.
        TokenVocabulary names = new TokenVocabulary(new String[] {null, "a"}, new String[] {null, "x", "B"}, null);
        assertEquals("aB3", new IntRangeSet(1, 2, 3).formatWith(names));
    }
}
