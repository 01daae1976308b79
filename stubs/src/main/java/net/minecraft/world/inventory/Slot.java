// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    /** Puts what fits of up to max items of stack here; returns the rest. */
    public ItemStack m_150656_(ItemStack stack, int max) {
        if (stack.m_41619_() || !m_5857_(stack)) {
            return stack;
        }
        ItemStack existing = m_7993_();
        int moved = Math.min(Math.min(max, stack.m_41613_()), m_5866_(stack) - existing.m_41613_());
        if (existing.m_41619_()) {
            m_5852_(stack.split(moved));
        } else if (ItemStack.m_150942_(existing, stack) && moved > 0) {
            stack.m_41774_(moved);
            existing.m_41769_(moved);
            m_5852_(existing);
        }
        return stack;
    }

    /**
     * Fixed at 64 in this stub, unlike Minecraft, where a slot's limit is its container's maximum
     * stack size.
     */
    public int m_6641_() {
        return 64;
    }

    public int m_5866_(ItemStack stack) {
        return Math.min(m_6641_(), stack.m_41741_());
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() {
        container.m_6596_();
    }

    public ItemStack remove(int amount) {
        return container.m_7407_(slot, amount);
    }
}
