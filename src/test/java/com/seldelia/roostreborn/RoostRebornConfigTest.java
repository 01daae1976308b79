/*
 * Tests how RoostRebornConfig is loaded from a game directory and changed by command. An edited
 * TOML file is read with clamping, and an empty directory yields defaults plus a written file with
 * comments. Because the config lives in static fields, each test reloads from a fresh temp
 * directory at the end so later tests see defaults.
 */
package com.seldelia.roostreborn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import standin.ModLoader;
import standin.StandInGame;
import standin.TestGames;

class RoostRebornConfigTest {
    @Test
    void loadReadsEditedFileClampsAndWritesDefaults() throws Exception {
        TestGames.start();
        final Path edited = Files.createTempDirectory("roostreborn-config");
        Files.createDirectories(edited.resolve("config"));
        // The roostSpeedMultiplier of 500.0 is above the cap, so it loads as 64.0, while both tick
        // values are kept as written.
        Files.writeString(edited.resolve("config/roostreborn-common.toml"),
                "roostBaseTicks = 600\nroostSpeedMultiplier = 500.0\nbreederBaseTicks = 400\n");
        final Path fresh = Files.createTempDirectory("roostreborn-config");
        try {
            ModLoader.loadConfigs(edited);
            assertEquals(600, RoostRebornConfig.roostBaseTicks);
            assertEquals(64.0, RoostRebornConfig.roostSpeedMultiplier);
            assertEquals(400, RoostRebornConfig.breederBaseTicks);
        } finally {
            // This runs even when an assertion fails, so no other test inherits the edited values.
            ModLoader.loadConfigs(fresh);
        }
        assertEquals(1200, RoostRebornConfig.roostBaseTicks);
        assertEquals(1.0, RoostRebornConfig.roostSpeedMultiplier);
        assertEquals(800, RoostRebornConfig.breederBaseTicks);
        final String written = Files.readString(fresh.resolve("config/roostreborn-common.toml"));
        assertTrue(written.contains("#Base production time in ticks before Growth is applied.\nroostBaseTicks = 1200"), written);
        assertTrue(written.contains("#Base breeding time in ticks before Strength is applied.\nbreederBaseTicks = 800"), written);
    }

    @Test
    void configCommandChangesAndClampsMultiplier() throws Exception {
        final StandInGame game = TestGames.start();
        try {
            TestGames.run(game, "config roostSpeedMultiplier 2.5");
            assertEquals(2.5, RoostRebornConfig.roostSpeedMultiplier);
            // A value of 100 is clamped to 64.0 as well, and the command output echoes the clamped
            // value rather than the one typed.
            assertTrue(TestGames.run(game, "config roostSpeedMultiplier 100").contains("roostSpeedMultiplier = 64.0"));
            assertEquals(64.0, RoostRebornConfig.roostSpeedMultiplier);
        } finally {
            ModLoader.loadConfigs(Files.createTempDirectory("roostreborn-config"));
        }
    }
}
