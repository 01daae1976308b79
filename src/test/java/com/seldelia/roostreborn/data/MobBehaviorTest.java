/*
 * Tests MobBehavior objects built straight from the constructor: turning a drop key into a stack
 * for a given gain, matching feed items, and reading back a saved tag. Item and block tags are
 * first set up through the game so that tag: keys can resolve.
 */
package com.seldelia.roostreborn.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.TestGames;

class MobBehaviorTest {
    private static String drop(String dropKey, int gain) {
        // Only the drop key varies here; the stack's text form is compared, and a key that
        // resolves to nothing prints empty.
        return new MobBehavior(true, dropKey, null, null, 100, false).createDropStack(gain).toString();
    }

    private static ItemStack stack(String name) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", name)));
    }

    @Test
    void dropStackTakesGainAndTagMembers() {
        // The item tag wins over a block tag of the same id
        TestGames.run(TestGames.start(), "tag item forge:mbgems minecraft:diamond", "tag block forge:mbrocks minecraft:stone",
                "tag item forge:mbboth minecraft:coal", "tag block forge:mbboth minecraft:cobblestone");
        // Gain sets the count, and a gain at or below zero still gives 1, so -3 gives 1.
        assertEquals("4 minecraft:diamond", drop("minecraft:diamond", 4));
        assertEquals("1 minecraft:diamond", drop("minecraft:diamond", -3));
        assertEquals("1 minecraft:diamond", drop("tag:forge:mbgems", 1));
        // A tag found only among block tags still gives its block's item, 2 stone.
        assertEquals("2 minecraft:stone", drop("tag:forge:mbrocks", 2));
        assertEquals("1 minecraft:coal", drop("tag:forge:mbboth", 1));
        assertEquals("empty", drop("minecraft:no_such_item", 2));
        assertEquals("empty", drop("tag:forge:mbmissing", 2));
    }

    @Test
    void feedMatchesBreedingItemTagAndChickenSeeds() {
        TestGames.run(TestGames.start(), "tag item forge:mbfeed minecraft:wheat");
        final MobBehavior pig = new MobBehavior(true, "minecraft:porkchop", null, "minecraft:carrot", 100, false);
        // The pig matches only its named carrot. The hen, whose last flag is true, matches the
        // wheat in its tag and also every listed seed, but never carrot.
        assertTrue(pig.matchesFeed(stack("carrot")));
        assertFalse(pig.matchesFeed(stack("wheat_seeds")));

        final MobBehavior hen = new MobBehavior(true, "minecraft:egg", null, "tag:forge:mbfeed", 100, true);
        for (String feed : new String[]{"wheat", "wheat_seeds", "beetroot_seeds", "melon_seeds", "pumpkin_seeds", "torchflower_seeds"}) {
            assertTrue(hen.matchesFeed(stack(feed)), feed);
        }
        assertFalse(hen.matchesFeed(stack("carrot")));

        // With the first flag false nothing matches, neither the named carrot nor seeds.
        final MobBehavior barren = new MobBehavior(false, "minecraft:egg", null, "minecraft:carrot", 100, true);
        assertFalse(barren.matchesFeed(stack("carrot")) || barren.matchesFeed(stack("wheat_seeds")));
    }

    @Test
    void fromTagFloorsTicksAndNeedsDropId() {
        // Saving and reading back turns the empty feed string into null and raises 10 ticks to 40.
        // Once m_128473_ is applied to the PrimaryDropId key, fromTag throws
        // IllegalArgumentException.
        final CompoundTag tag = new MobBehavior(true, "minecraft:egg", null, "", 10, true).toTag();
        assertEquals(new MobBehavior(true, "minecraft:egg", null, null, 40, true), MobBehavior.fromTag(tag));
        tag.m_128473_("PrimaryDropId");
        assertThrows(IllegalArgumentException.class, () -> MobBehavior.fromTag(tag));
    }
}
