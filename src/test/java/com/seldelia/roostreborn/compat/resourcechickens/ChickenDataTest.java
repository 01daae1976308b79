/*
 * Registers chickens by command and checks how the chickens listing and the mutation lookup report
 * them.
 */
package com.seldelia.roostreborn.compat.resourcechickens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import standin.StandInGame;
import standin.TestGames;

class ChickenDataTest {
    @Test
    void chickensAreListedWithTheirData() {
        // A chicken without a drop is printed but gets no listing line. A layTime of 10 is listed
        // as 40 and an unset one as 6000, an unset feed shows as null, and a missing display name
        // falls back to the id.
        final String out = TestGames.run(TestGames.start(),
                "chicken cdiron drop=minecraft:iron_ingot feed=minecraft:wheat layTime=10 display=Iron_Hen",
                "chicken cdgold drop=minecraft:gold_ingot breed=false", "chicken cdnodrop", "chickens");
        assertTrue(out.contains("chicken resourcechickens:cdnodrop\n"), out);
        assertFalse(out.contains("listing resourcechickens:cdnodrop"), out);
        assertTrue(out.contains("listing resourcechickens:cdiron \"Iron Hen\" drop minecraft:iron_ingot feed minecraft:wheat"
                + " layTime 40 breedable true\n"), out);
        assertTrue(out.contains("listing resourcechickens:cdgold \"resourcechickens:cdgold\" drop minecraft:gold_ingot feed null"
                + " layTime 6000 breedable false\n"), out);
    }

    @Test
    void mutationsMatchParentsInEitherOrder() {
        final StandInGame game = TestGames.start();
        // Parents may be named with or without the resourcechickens namespace.
        TestGames.run(game, "chicken cdleft drop=minecraft:coal", "chicken cdright drop=minecraft:bone",
                "chicken cdchild drop=minecraft:diamond parents=resourcechickens:cdleft,cdright");
        final String forward = TestGames.run(game, "mutation resourcechickens:cdleft resourcechickens:cdright");
        assertEquals("mutations: [resourcechickens:cdchild]\nmutation: resourcechickens:cdchild\n", forward);
        // The lookup ignores parent order, and a chicken paired with itself finds no mutation.
        assertEquals(forward, TestGames.run(game, "mutation resourcechickens:cdright resourcechickens:cdleft"));
        assertEquals("mutations: []\nmutation: none\n", TestGames.run(game, "mutation resourcechickens:cdleft resourcechickens:cdleft"));
    }
}
