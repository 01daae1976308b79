/*
 * Tests ItemStackRangeHelper on plain ItemStackHandlers. insert and canInsert work over the
 * half-open slot range [start, end), topping up matching stacks before filling empty slots and
 * honouring stack and slot limits. takeFirstNonEmpty removes a whole stack. The static block
 * starts a game first so the registry resolves the item ids.
 */
package com.seldelia.roostreborn.blockentity;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.TestGames;

class ItemStackRangeHelperTest {
    static {
        TestGames.start();
    }

    static ItemStack stack(String id, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:" + id)), count);
    }

    static String at(ItemStackHandler handler, int slot) {
        return handler.getStackInSlot(slot).toString();
    }

    @Test
    void insertTopsUpThenFillsEmptySlotsInsideHalfOpenRange() {
        ItemStackHandler handler = new ItemStackHandler(4);
        handler.setStackInSlot(2, stack("egg", 10));
        // eggs stack to 16: 6 top up slot 2, then 4 go to slot 1; slots 0 and 3 are outside [1, 3)
        assertTrue(ItemStackRangeHelper.insert(handler, 1, 3, stack("egg", 10), false).m_41619_());
        assertEquals("empty 4 minecraft:egg 16 minecraft:egg empty", at(handler, 0) + " " + at(handler, 1) + " " + at(handler, 2) + " " + at(handler, 3));
        // 12 fit, 13 do not; checking changes nothing
        assertTrue(ItemStackRangeHelper.canInsert(handler, 1, 3, stack("egg", 12)));
        assertFalse(ItemStackRangeHelper.canInsert(handler, 1, 3, stack("egg", 13)) || ItemStackRangeHelper.canInsert(handler, 1, 3, stack("coal", 1)));
        assertEquals("4 minecraft:egg", at(handler, 1));
        // 13 eggs fill slot 1 from 4 to 16, and the 1 that does not fit comes back.
        assertEquals("1 minecraft:egg", ItemStackRangeHelper.insert(handler, 1, 3, stack("egg", 13), false).toString());
        // a slot limit of 1 caps each slot
        ItemStackHandler single = new ItemStackHandler(3) {
            @Override
            public int getSlotLimit(int slot) {
                return 1;
            }
        };
        // The range [0, 2) with a limit of 1 per slot takes 2 of the 3 coal and returns 1. Slot 2
        // lies outside and stays empty.
        assertEquals("1 minecraft:coal", ItemStackRangeHelper.insert(single, 0, 2, stack("coal", 3), false).toString());
        assertEquals("1 minecraft:coal empty", at(single, 1) + " " + at(single, 2));
    }

    @Test
    void takeFirstNonEmptyTakesWholeStackInRange() {
        ItemStackHandler handler = new ItemStackHandler(4);
        handler.setStackInSlot(0, stack("coal", 5));
        handler.setStackInSlot(2, stack("egg", 7));
        handler.setStackInSlot(3, stack("bone", 2));
        // [1, 2) covers only the empty slot 1, so nothing is taken. On [1, 4) the first call takes
        // slot 2's 7 eggs whole, the next takes slot 3's bones, and slot 0 is never touched.
        assertTrue(ItemStackRangeHelper.takeFirstNonEmpty(handler, 1, 2).m_41619_());
        assertEquals("7 minecraft:egg", ItemStackRangeHelper.takeFirstNonEmpty(handler, 1, 4).toString());
        assertEquals("2 minecraft:bone", ItemStackRangeHelper.takeFirstNonEmpty(handler, 1, 4).toString());
        assertEquals("5 minecraft:coal empty", at(handler, 0) + " " + at(handler, 2));
    }
}
