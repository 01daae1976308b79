/*
 * Inserts into and takes from a slot range, from start up to but not including end, of an
 * ItemStackHandler, for the breeder's output slots. insert makes two passes: it first tops up
 * occupied slots that match the stack, then fills empty ones, and returns whatever did not fit.
 * canInsert is a simulated insert that passes only when everything fits. All writes go through
 * setStackInSlot.
 */
package com.seldelia.roostreborn.blockentity;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

final class ItemStackRangeHelper {
    private ItemStackRangeHelper() {
    }

    /**
     * True only when the whole stack would fit. A partial fit counts as failure.
     */
    static boolean canInsert(ItemStackHandler handler, int start, int end, ItemStack stack) {
        return insert(handler, start, end, stack, true).m_41619_();
    }

    /**
     * Works on copies throughout, so the caller's stack is never changed, whether or not the call
     * is simulated.
     */
    static ItemStack insert(ItemStackHandler handler, int start, int end, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }

        ItemStack remaining = stack.m_41777_();
        for (int slot = start; slot < end && !remaining.m_41619_(); slot++) {
            ItemStack existing = handler.getStackInSlot(slot);
            // Only occupied slots that m_150942_ pairs with the stack are used in the first pass,
            // so partial stacks fill up before empty slots are taken.
            if (!existing.m_41619_() && ItemStack.m_150942_(existing, remaining)) {
                remaining = mergeIntoSlot(handler, slot, remaining, simulate);
            }
        }

        for (int slot = start; slot < end && !remaining.m_41619_(); slot++) {
            if (handler.getStackInSlot(slot).m_41619_()) {
                remaining = mergeIntoSlot(handler, slot, remaining, simulate);
            }
        }

        return remaining;
    }

    /**
     * Clears the slot and returns the stack object that was stored in it.
     */
    static ItemStack takeFirstNonEmpty(ItemStackHandler handler, int start, int end) {
        for (int slot = start; slot < end; slot++) {
            ItemStack stack = handler.getStackInSlot(slot);
            if (!stack.m_41619_()) {
                handler.setStackInSlot(slot, ItemStack.f_41583_);
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * Capacity is the lower of the slot limit and the stack's m_41741_. For example, with a
     * breeder output limit of 1, a one-item stack fills an empty slot and leaves a remainder of 0,
     * while an occupied slot has space 0 and the stack comes back unchanged.
     */
    private static ItemStack mergeIntoSlot(ItemStackHandler handler, int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = handler.getStackInSlot(slot);
        int maxStackSize = Math.min(handler.getSlotLimit(slot), stack.m_41741_());

        if (existing.m_41619_()) {
            int moved = Math.min(maxStackSize, stack.m_41613_());
            if (!simulate) {
                ItemStack inserted = stack.m_41777_();
                inserted.m_41764_(moved);
                handler.setStackInSlot(slot, inserted);
            }
            ItemStack remaining = stack.m_41777_();
            remaining.m_41774_(moved);
            return remaining;
        }

        if (!ItemStack.m_150942_(existing, stack)) {
            return stack;
        }

        int space = maxStackSize - existing.m_41613_();
        if (space <= 0) {
            return stack;
        }

        int moved = Math.min(space, stack.m_41613_());
        if (!simulate) {
            ItemStack updated = existing.m_41777_();
            updated.m_41769_(moved);
            handler.setStackInSlot(slot, updated);
        }
        ItemStack remaining = stack.m_41777_();
        remaining.m_41774_(moved);
        return remaining;
    }
}
