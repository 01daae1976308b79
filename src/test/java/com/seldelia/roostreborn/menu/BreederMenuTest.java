/*
 * Opens a breeder in the game and moves captured cows and wheat in by clicks and shift-clicks. It
 * then checks the printed menu slots, the three numbers under slot -1, and screenshot pixels taken
 * before and after feeding and ticking.
 */
package com.seldelia.roostreborn.menu;

import static com.seldelia.roostreborn.Pics.*;
import static org.junit.jupiter.api.Assertions.*;
import static standin.TestGames.run;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;
import standin.TestGames;

class BreederMenuTest {
    // Menu slots: 0-1 parents, 2 feed, 3-5 outputs, 6-32 main inventory, 33-41 hotbar (33 is the main hand).
    private static final String COW = "capture resourcechickens:animal_net minecraft:cow strength=10";

    @Test
    void screenShowsParentsFeedAndProgress(@TempDir Path dir) throws Exception {
        StandInGame game = TestGames.start();
        // click 33 then click 0 lifts the cow carrier from the main hand and sets it in parent
        // slot 0; the second cow goes to slot 1 by shift-click.
        String out = run(game, "give roostreborn:breeder", "place 0 0 0", "use 0 0 0",
                COW, "click 33", "click 0", COW, "shift 33", "menu", "screenshot " + dir.resolve("a.png"));
        assertTrue(out.contains("screen opened: BreederScreen \"Breeder\""), out);
        assertTrue(slot(out, 0).contains("minecraft:cow") && slot(out, 1).contains("minecraft:cow"), out);
        // Slot 41 exists and slot 42 does not, so the menu has 42 slots.
        assertTrue(slot(out, 41) != null && slot(out, 42) == null, out);
        assertEquals("[0, 80, 0]", slot(out, -1));
        // After four wheat are shifted in and 40 ticks run, the numbers read 40, 80 and 4, against
        // 0, 80 and 0 before.
        out = run(game, "give minecraft:wheat 4", "shift 33", "tick 40", "menu", "screenshot " + dir.resolve("b.png"));
        assertEquals("4 minecraft:wheat [40, 80, 4]", slot(out, 2) + " " + slot(out, -1));

        // the screen is centred at 32, 23
        BufferedImage a = read(dir.resolve("a.png"));
        BufferedImage b = read(dir.resolve("b.png"));
        // On the screen at 32, 23, pixel 48,51 changes once the wheat is in, and 118,51 loses its
        // 0x555555 once ticks have run.
        assertNotEquals(0x3F3F3F, rgb(a, 84, 51));
        assertEquals(0x3F3F3F, rgb(a, 48, 51));
        assertNotEquals(0x3F3F3F, rgb(b, 48, 51));
        assertEquals(0x555555, rgb(a, 118, 51));
        assertNotEquals(0x555555, rgb(b, 118, 51));
        assertTrue(ink(a, 40, 27, 100, 39) > 0 && ink(a, 40, 61, 90, 72) > 0, "title, inventory label");
        // The feed label is drawn only once there is feed.
        assertEquals(0, ink(a, 150, 61, 200, 72), "no feed label");
        assertTrue(ink(b, 150, 61, 200, 72) > 0, "Feed: 4");
    }

    @Test
    void quickMoveRouting() {
        StandInGame game = TestGames.start();
        // feed without parents and a pig that cannot breed with a cow stay in the inventory
        String out = run(game, "give roostreborn:breeder", "place 0 0 0", "use 0 0 0", "give minecraft:wheat 4", "shift 33",
                COW, "shift 33", "capture resourcechickens:animal_net minecraft:pig", "shift 33", COW, "shift 33",
                "give minecraft:carrot", "shift 33", "shift 6", "menu");
        // Wheat shifted before any parent is in stays in the inventory, as do the pig, which
        // cannot pair with a cow, and the carrier. By the end the cows fill the parent slots, the
        // wheat is in feed slot 2, the pig is at 7 and the carrot at 8.
        assertTrue(slot(out, 0).contains("minecraft:cow") && slot(out, 1).contains("minecraft:cow"), out);
        assertTrue(slot(out, 7).contains("minecraft:pig"), out);
        assertEquals("4 minecraft:wheat 1 minecraft:carrot", slot(out, 2) + " " + slot(out, 8));
        // a child, a parent and the feed go back to the inventory
        out = run(game, "tick 80", "shift 3", "shift 0", "shift 2", "menu");
        assertEquals("empty empty empty", slot(out, 0) + " " + slot(out, 2) + " " + slot(out, 3));
        assertTrue(slot(out, 41).contains("minecraft:cow") && slot(out, 40).contains("strength:10"), out);
        assertEquals("2 minecraft:wheat", slot(out, 39));
    }
}
