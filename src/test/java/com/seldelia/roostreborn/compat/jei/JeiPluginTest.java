/*
 * Drives the mod's JEI plugin through the game's jei commands. It first checks the registered
 * category, recipes, catalysts and click areas, then draws one recipe to an image and samples its
 * pixels. Last, it clicks inside and just outside the click areas on open roost and breeder
 * screens.
 */
package com.seldelia.roostreborn.compat.jei;

import static com.seldelia.roostreborn.Pics.*;
import static org.junit.jupiter.api.Assertions.*;
import static standin.TestGames.run;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;
import standin.TestGames;

class JeiPluginTest {
    /**
     * The carrier JEI shows as input for mcjeiiron: all three stats are 1, it is marked analyzed,
     * and the display name has its underscore turned into a space.
     */
    private static final String INPUT = "1 resourcechickens:catcher_item {entityCaptured:{id:\"resourcechickens:mcjeiiron\","
            + "growth:1,gain:1,strength:1,analyzed:1b},entityDescription:\"Mc Iron\"}";

    @Test
    void listsAndDrawsRoostOutputs(@TempDir Path dir) throws Exception {
        StandInGame game = TestGames.start();
        String out = run(game, "chicken mcjeiiron drop=minecraft:iron_ingot display=Mc_Iron",
                "chicken mcjeibad drop=mcmod:nothing", "jei");
        // Drops what the chicken commands printed, so the checks below start at the first category
        // line.
        out = out.substring(out.indexOf("category"));
        assertTrue(out.startsWith("category roostreborn:roost_outputs \"Roost Outputs\" 118x26\n"), out);
        // Splitting on the name and subtracting one counts its occurrences, so exactly one line
        // names Mc Iron.
        assertEquals(1, out.split("displayName=Mc Iron").length - 1, out);
        // A chicken whose drop item does not exist gets no recipe.
        assertFalse(out.contains("mcjeibad"), out);
        assertTrue(out.endsWith("catalyst 1 roostreborn:breeder for resourcechickens:breeding\n"
                + "catalyst 1 roostreborn:roost for roostreborn:roost_outputs\n"
                + "click area BreederScreen 84 22 25x12 shows [resourcechickens:breeding]\n"
                + "click area RoostScreen 48 20 25x16 shows [roostreborn:roost_outputs]\n"), out);

        // The recipe's index is captured so that jei-draw can address the same recipe.
        Matcher recipe = Pattern.compile("recipe (\\d+): " + Pattern.quote("RoostJeiRecipe[displayName=Mc Iron, input="
                + INPUT + ", output=1 minecraft:iron_ingot]\n")).matcher(out);
        assertTrue(recipe.find(), out);
        Path file = dir.resolve("r.png");
        out = run(game, "jei-draw roostreborn:roost_outputs " + recipe.group(1) + " " + file);
        assertTrue(out.startsWith("input slot at 4 5 (standard background): [" + INPUT
                + "]\noutput slot at 96 5 (output background): [1 minecraft:iron_ingot]\n"), out);
        // the arrow from x 47 to 63 around y 12, on the background
        BufferedImage image = read(file);
        // Pixels at y 12 on x 50 and 61 lie on the arrow; y 9 and x 40 lie off it and show the
        // background grey.
        assertEquals(0x8B8B8B, rgb(image, 50, 12));
        assertEquals(0x8B8B8B, rgb(image, 61, 12));
        assertEquals(0xC6C6C6, rgb(image, 50, 9));
        assertEquals(0xC6C6C6, rgb(image, 40, 12));
    }

    @Test
    void clickAreasOnTheOpenScreen() {
        // the roost screen is at 32, 19, the breeder screen at 32, 23
        StandInGame game = TestGames.start();
        // Click areas are relative to the screen: the roost area 48, 20, 25x16 on a screen at 32,
        // 19 covers x 80 to 104 and y 39 to 54, so 80,39 and 104,54 hit while 79,39 and 80,55
        // miss.
        String out = run(game, "give roostreborn:roost", "place 0 0 0", "use 0 0 0",
                "jei-click 80 39", "jei-click 104 54", "jei-click 79 39", "jei-click 80 55");
        String none = "shows no recipes\nshows no recipes\n";
        assertTrue(out.endsWith("shows [roostreborn:roost_outputs]\n".repeat(2) + none), out);
        // The breeder area 84, 22, 25x12 on a screen at 32, 23 covers x 116 to 140 and y 45 to 56,
        // so 141,45 and 80,43 miss.
        out = run(game, "close", "give roostreborn:breeder", "place 2 0 0", "use 2 0 0",
                "jei-click 116 45", "jei-click 140 56", "jei-click 141 45", "jei-click 80 43");
        assertTrue(out.endsWith("shows [resourcechickens:breeding]\n".repeat(2) + none), out);
    }
}
