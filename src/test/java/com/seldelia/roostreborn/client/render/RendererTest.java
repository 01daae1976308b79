/*
 * Places roosts and breeders, fills them from captured carriers and checks the renderer's printed
 * draw lines: the entity, its position in the block, scale, yaw and shadow. Every render must end
 * with AFTER, which reports shadows back on and the pose stack at depth 1, so each push was
 * matched by a pop.
 */
package com.seldelia.roostreborn.client.render;

import static org.junit.jupiter.api.Assertions.*;
import static standin.TestGames.run;

import org.junit.jupiter.api.Test;
import standin.StandInGame;
import standin.TestGames;

class RendererTest {
    private static final String AFTER = "shadows after: on, pose depth 1\n";

    @Test
    void roostDrawsItsMobOnTop() {
        // facing east places the blocks facing west
        StandInGame game = TestGames.start();
        // Blocks at x 0, 2 and 4 are each rendered before and after filling; an empty roost prints
        // drew nothing.
        String out = run(game, "face e", "give roostreborn:roost 4", "place 0 0 0", "place 2 0 0", "place 4 0 0",
                "render 0 0 0", "capture resourcechickens:catcher_item minecraft:cow", "use 0 0 0", "render 0 0 0");
        assertTrue(out.contains("drew nothing\n" + AFTER), out);
        // The cow gets scale 0.393, below the 0.55 a chicken is held to, and yaw 90 for the
        // west-facing block.
        assertTrue(out.endsWith("drew minecraft:cow at 0.420 0.640 0.500 scale 0.393 yaw 90.0 shadow off\n" + AFTER), out);
        // a small mob keeps the 0.55 cap
        out = run(game, "capture resourcechickens:catcher_item minecraft:chicken", "use 2 0 0", "render 2 0 0");
        assertTrue(out.endsWith("drew minecraft:chicken at 0.420 0.640 0.500 scale 0.550 yaw 90.0 shadow off\n" + AFTER), out);
        // mcrendghost resolves by name, but its id mcmod:mcrendghost is no entity type
        out = run(game, "chicken mcrendghost drop=minecraft:feather",
                "capture resourcechickens:catcher_item mcmod:mcrendghost", "use 4 0 0", "look 4 0 0", "render 4 0 0");
        // The server still reports an occupant; only the drawing is skipped.
        assertTrue(out.contains("server: hasOccupant true") && out.endsWith("drew nothing\n" + AFTER), out);
    }

    @Test
    void breederDrawsParentsFacingEachOther() {
        StandInGame game = TestGames.start();
        String out = run(game, "face e", "give roostreborn:breeder 2", "place 0 0 0", "place 2 0 0",
                "capture resourcechickens:animal_net minecraft:cow", "use 0 0 0",
                "capture resourcechickens:animal_net minecraft:cow", "use 0 0 0", "render 0 0 0");
        // left is north of a west-facing block, turned south; right is south, turned north
        assertTrue(out.endsWith("drew minecraft:cow at 0.480 0.180 0.320 scale 0.214 yaw 0.0 shadow off\n"
                + "drew minecraft:cow at 0.480 0.180 0.680 scale 0.214 yaw 180.0 shadow off\n" + AFTER), out);
        // An empty breeder draws nothing, and a lone chicken is drawn in the left spot only, at
        // scale 0.300 against 0.214 for a cow.
        out = run(game, "render 2 0 0", "capture resourcechickens:animal_net minecraft:chicken", "use 2 0 0", "render 2 0 0");
        assertTrue(out.startsWith("drew nothing\n" + AFTER), out);
        assertTrue(out.endsWith("drew minecraft:chicken at 0.480 0.180 0.320 scale 0.300 yaw 0.0 shadow off\n" + AFTER), out);
    }
}
