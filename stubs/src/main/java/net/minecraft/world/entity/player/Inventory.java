// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 slots, 0 to 8 the hotbar; the stand-in's two players show the same slots. */
public class Inventory implements Container {
    public final Player f_35978_;
    private final ItemStack[] slots;

    public Inventory(@Nullable Player player, @Nullable Inventory shared) {
        this.f_35978_ = player;
        if (shared != null) {
            this.slots = shared.slots;
        } else {
            this.slots = new ItemStack[36];
            Arrays.fill(slots, ItemStack.f_41583_);
        }
    }

    /** Merges into equal stacks, then fills empty slots; true when any of it went in. */
    public boolean add(ItemStack stack) {
        int before = stack.m_41613_();
        // Fills slots in index order; Minecraft's add merges into the selected slot first and, for
        // a creative player with no room, still reports the stack taken.
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int slot = 0; slot < slots.length && !stack.m_41619_(); slot++) {
                ItemStack existing = slots[slot];
                if (pass == 0 && !existing.m_41619_() && ItemStack.m_150942_(existing, stack)) {
                    int moved = Math.min(stack.m_41613_(), stack.m_41741_() - existing.m_41613_());
                    if (moved > 0) {
                        existing.m_41769_(moved);
                        stack.m_41774_(moved);
                    }
                } else if (pass == 1 && existing.m_41619_()) {
                    slots[slot] = stack.split(stack.m_41741_());
                }
            }
        }
        return stack.m_41613_() < before;
    }

    @Override
    public int m_6643_() {
        // Only the 36 main slots; Minecraft's also counts four armor and one offhand slot.
        return slots.length;
    }

    @Override
    public boolean m_7983_() {
        return Arrays.stream(slots).allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slots[slot];
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack taken = slots[slot].split(amount);
        if (slots[slot].m_41619_()) {
            slots[slot] = ItemStack.f_41583_;
        }
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack existing = slots[slot];
        slots[slot] = ItemStack.f_41583_;
        return existing;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        slots[slot] = stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        Arrays.fill(slots, ItemStack.f_41583_);
    }
}
