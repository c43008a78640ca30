/*
 * Draws a thousand values from randomizer.getRandom and requires the set seen to be exactly the
 * three lanes 40, 180 and 320.
 */
package es.welnotec.rabbitski.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class randomizerTest {

    @Test
    public void picksOnlyTheThreeLanes() {
        Set<Float> lanes = new HashSet<>();
        for (int i = 0; i < 1000; i++) lanes.add(randomizer.getRandom());
        assertEquals(Set.of(40f, 180f, 320f), lanes);
    }
}
