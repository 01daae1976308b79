/*
 * Tests how CapturedMobData round-trips through tags and how MobStats clamps and scales. A full
 * cow record must survive toTag then fromTag unchanged, and corrupting any of three keys must
 * throw. Fixed stats check drop counts and tick scaling.
 */
package com.seldelia.roostreborn.capture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.seldelia.roostreborn.data.MobBehavior;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class CapturedMobDataTest {
    @Test
    void tagRoundTripsAndBrokenTagsThrow() {
        final CompoundTag dropNbt = new CompoundTag();
        dropNbt.m_128405_("Shine", 2);
        final CapturedMobData cow = new CapturedMobData("minecraft", new ResourceLocation("minecraft:cow"), "Daisy", new CompoundTag(),
                new MobBehavior(true, "minecraft:beef", dropNbt, "minecraft:wheat", 1200, false)).withStats(new MobStats(2, 3, 4, true));
        assertEquals(cow, CapturedMobData.fromTag(cow.toTag()));

        for (String key : new String[]{"EntityData", "Behavior", "EntityId"}) {
            // Each pass builds a fresh tag, so only one key is broken at a time.
            final CompoundTag broken = cow.toTag();
            broken.m_128359_(key, "Not An Id");
            assertThrows(IllegalArgumentException.class, () -> CapturedMobData.fromTag(broken), key);
        }
    }

    @Test
    void statsClampAndScaleCountAndTicks() {
        final CompoundTag tag = new CompoundTag();
        tag.m_128405_("growth", 0);
        tag.m_128405_("gain", 15);
        // Growth 0 is raised to 1 and gain 15 lowered to 10; strength, which is missing, comes out
        // as 1.
        assertEquals(new MobStats(1, 10, 1, true), MobStats.fromTag(tag, true));

        // Gain maps to a drop count: 1 gives 1, 4 gives 4 and 10 gives 64.
        assertEquals(1, new MobStats(1, 1, 1, false).gainProductionCount());
        assertEquals(4, new MobStats(1, 4, 1, false).gainProductionCount());
        assertEquals(64, new MobStats(1, 10, 1, false).gainProductionCount());

        final MobStats slow = new MobStats(1, 1, 1, false);
        final MobStats fast = new MobStats(10, 1, 1, false);
        // Growth 1 leaves 1200 unchanged, while growth 10 turns it into 80, a factor of 15. Both
        // 20 and 300 / 15 = 20 come out as 40, the floor.
        assertEquals(1200, slow.applyGrowthToTicks(1200));
        assertEquals(40, slow.applyGrowthToTicks(20));
        assertEquals(80, fast.applyGrowthToTicks(1200));
        assertEquals(40, fast.applyGrowthToTicks(300));
    }
}
