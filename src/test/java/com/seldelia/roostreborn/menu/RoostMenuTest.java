/*
 * Exercises the roost menu in the game. It covers when using the block opens the screen, how the
 * carrier slot takes and gives back a single mob, and that output slots only give. It also checks
 * shift-click routing and the screenshot pixels of the progress bar.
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

class RoostMenuTest {
    // Menu slots: 0 carrier, 1-4 outputs, 5-31 main inventory, 32-40 hotbar (32 is the main hand).
    private static final String COW = "capture resourcechickens:catcher_item minecraft:cow growth=10";

    @Test
    void screenOpensAndShowsTheRoost(@TempDir Path dir) throws Exception {
        StandInGame game = TestGames.start();
        // Using the empty roost opens the screen; using it while holding the cow carrier puts the
        // cow in without opening it, so exactly one open is printed.
        String out = run(game, "give roostreborn:roost", "place 0 0 0", "use 0 0 0", "close", COW, "use 0 0 0");
        assertEquals(1, out.split("screen opened: RoostScreen \"Roost\"").length - 1, out);
        // the roost is full: the pig is refused and the screen opens
        out = run(game, "capture resourcechickens:animal_net minecraft:pig", "use 0 0 0", "menu",
                "screenshot " + dir.resolve("a.png"), "tick 40", "screenshot " + dir.resolve("b.png"),
                "close", "use 0 0 0", "screenshot " + dir.resolve("c.png"));
        // With the roost full, using the pig opens the screen and the pig stays in main-hand slot
        // 32.
        assertTrue(out.contains("screen opened: RoostScreen"), out);
        assertTrue(slot(out, 0).contains("minecraft:cow") && slot(out, 32).contains("minecraft:pig"), out);
        // Slot 40 exists and slot 41 does not, so the menu has 41 slots.
        assertTrue(slot(out, 40) != null && slot(out, 41) == null, out);
        // Before any ticks the numbers read 0, 80 and 1.
        assertEquals("[0, 80, 1]", slot(out, -1));

        // the screen is at 32, 19; the bar at 80, 39 is 12 of 25 filled after 40 of 80 ticks
        BufferedImage a = read(dir.resolve("a.png"));
        BufferedImage b = read(dir.resolve("b.png"));
        // 32,19 is the screen's top-left corner.
        assertEquals(0x373737, rgb(a, 32, 19));
        assertNotEquals(0x3F3F3F, rgb(a, 66, 47));
        assertEquals(0x3F3F3F, rgb(a, 120, 47));
        // The bar spans x 80 to 104. After 40 of 80 ticks its first 12 columns, 80 to 91, fill, so
        // 82,47 changes from a to b while 100,47 stays 0x555555.
        assertEquals(0x555555, rgb(a, 82, 47));
        assertNotEquals(0x555555, rgb(b, 82, 47));
        assertEquals(0x555555, rgb(b, 100, 47));
        // a screen opened again shows the progress at once
        assertNotEquals(0x555555, rgb(read(dir.resolve("c.png")), 82, 47));
        // The percentage text draws more ink at 40 ticks than at 0.
        assertTrue(ink(b, 80, 57, 105, 66) > ink(a, 80, 57, 105, 66), "percentage");
        assertTrue(ink(a, 40, 23, 100, 35) > 0 && ink(a, 40, 66, 100, 76) > 0, "title, inventory label");
    }

    @Test
    void carriersGoInAndComeOut() {
        StandInGame game = TestGames.start();
        run(game, "give roostreborn:roost", "place 0 0 0", "use 0 0 0", COW);
        // click 32 lifts the cow carrier and click 0 places it, leaving the cursor empty.
        String out = run(game, "click 32", "click 0", "menu");
        assertTrue(out.contains("cursor: empty\nslot 0:") && slot(out, 0).contains("minecraft:cow"), out);
        // one mob only: the pig stays on the cursor
        run(game, "capture resourcechickens:animal_net minecraft:pig");
        // With a mob already in, click 0 leaves the pig on the cursor, and click 32 sets it back.
        assertTrue(run(game, "click 32", "click 0", "click 32").endsWith("pig\"}}\ncursor: empty\n"));

        // shift 0 sends the cow to hotbar slot 40. The empty slot then takes the pig by shift 32,
        // after which slot 32 holds 1 animal_net.
        out = run(game, "shift 0", "shift 32", "menu");
        assertTrue(slot(out, 40).contains("minecraft:cow") && slot(out, 0).contains("minecraft:pig"), out);
        assertEquals("1 resourcechickens:animal_net", slot(out, 32));
    }

    @Test
    void outputsComeOutButNothingGoesIn() {
        StandInGame game = TestGames.start();
        // The first use inserts the cow and the second opens the screen; after 80 ticks beef is in
        // output slot 1. Clicking slot 1 twice keeps the beef on the cursor, since nothing can be
        // put into an output. click 10 drops it into inventory slot 10, where the next beef joins
        // it by shift 1.
        String out = run(game, "give roostreborn:roost", "place 0 0 0", COW, "use 0 0 0", "use 0 0 0",
                "tick 80", "click 1", "click 1", "click 10", "tick 80", "shift 1", "menu");
        assertTrue(out.contains("cursor: 1 minecraft:beef\ncursor: 1 minecraft:beef\ncursor: empty"), out);
        assertEquals("empty 2 minecraft:beef", slot(out, 1) + " " + slot(out, 10));
    }

    @Test
    void quickMoveRouting() {
        StandInGame game = TestGames.start();
        // an empty roost takes no other item; a full one refuses a second carrier
        String out = run(game, "give roostreborn:roost", "place 0 0 0", "use 0 0 0", "give minecraft:stone 5", "shift 32",
                COW, "shift 32", "capture resourcechickens:animal_net minecraft:pig", "shift 32", "menu");
        // Stone shifted from the hotbar into an empty roost goes to the first main inventory slot,
        // 5; the refused pig goes to the next one, 6.
        assertEquals("5 minecraft:stone", slot(out, 5));
        assertTrue(slot(out, 0).contains("minecraft:cow") && slot(out, 6).contains("minecraft:pig"), out);
        // main inventory to hotbar
        out = run(game, "shift 6", "shift 5", "menu");
        // From the main inventory, shift sends the pig to hotbar slot 32 and the stone to 33.
        assertTrue(slot(out, 32).contains("minecraft:pig") && slot(out, 33).equals("5 minecraft:stone"), out);
    }
}
