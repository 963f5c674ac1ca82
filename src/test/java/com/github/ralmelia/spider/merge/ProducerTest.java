/*
 * Checks that EnumCollectionFactory makes an empty EnumSet or an EnumMap for a parameterised type
 * whose enum argument is a concrete class, and fails with SpiderException for a raw type or a
 * wildcard. Also checks that ThrowingValue throws its message and prints it.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Set;

import org.junit.Test;

public class ProducerTest {
    @Test
    public void enumCollectionsAreMadeForTheirEnumTypeOnly() {
        Type set = TypeToken.getParameterized(EnumSet.class, Thread.State.class).getType();
        Type map = TypeToken.getParameterized(EnumMap.class, Thread.State.class, String.class).getType();
        // Here 0 goes with the set type and 1 with the map type.
        assertTrue(((Set<?>) new EnumCollectionFactory(set, 0).produce()).isEmpty());
        assertTrue(new EnumCollectionFactory(map, 1).produce() instanceof EnumMap);
        // The raw EnumSet class and a wildcard key name no enum class to build from, so both throw
        // SpiderException.
        assertThrows(SpiderException.class, () -> new EnumCollectionFactory(EnumSet.class, 0).produce());
        Type wildcard = new TypeToken<EnumMap<?, String>>() {}.getType();
        assertThrows(SpiderException.class, () -> new EnumCollectionFactory(wildcard, 1).produce());
    }

    @Test
    public void throwingValueThrowsItsMessage() {
        // produce throws a SpiderException carrying "m", and toString gives the same text.
        assertEquals("m", assertThrows(SpiderException.class, () -> new ThrowingValue("m", 3).produce()).getMessage());
        assertEquals("m", new ThrowingValue("m", 3).toString());
    }
}
