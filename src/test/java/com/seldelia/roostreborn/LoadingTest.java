/*
 * Starts a test game and checks that loading the mod leaves both the roost and the breeder fully
 * registered, with client screens and renderers, and that the creative tab lists them in order.
 */
package com.seldelia.roostreborn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.StandInGame;
import standin.TestGames;

class LoadingTest {
    @Test
    void loaderRegistersContentScreensAndRenderers() {
        TestGames.start();
        // For each name, one id must resolve to a block, to a BlockItem placing that same block,
        // to a menu type with a screen factory, and to a block entity type with a renderer.
        for (String name : new String[]{"roost", "breeder"}) {
            final ResourceLocation id = new ResourceLocation("roostreborn", name);
            final Block block = ForgeRegistries.BLOCKS.getValue(id);
            assertEquals(id, ForgeRegistries.BLOCKS.getKey(block));
            assertTrue(ForgeRegistries.ITEMS.getValue(id) instanceof BlockItem item && item.getBlock() == block, name);
            assertTrue(MenuScreens.SCREENS.containsKey(ForgeRegistries.MENU_TYPES.getValue(id)), name);
            assertTrue(BlockEntityRenderers.PROVIDERS.containsKey(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id)), name);
        }
    }

    @Test
    void creativeTabShowsRoostThenBreeder() {
        final StandInGame game = TestGames.start();
        // The expected text pins the tab title, its icon (one roost) and the item order: roost
        // first, then breeder.
        assertTrue(TestGames.run(game, "tab").contains("tab roostreborn:main: \"Roost Reborn\" icon 1 roostreborn:roost\n"
                + "  1 roostreborn:roost\n  1 roostreborn:breeder\n"));
    }
}
