// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/** The slots from minSlot to maxSlot (exclusive) of another handler, as slots 0 and up. */
public class RangedWrapper implements IItemHandlerModifiable {
    private final IItemHandlerModifiable handler;
    private final int minSlot;
    private final int maxSlot;

    /**
     * Forge rejects a maxSlotExclusive not above minSlot with an exception; this stub accepts it,
     * giving zero or negative getSlots.
     */
    public RangedWrapper(IItemHandlerModifiable handler, int minSlot, int maxSlotExclusive) {
        this.handler = handler;
        this.minSlot = minSlot;
        this.maxSlot = maxSlotExclusive;
    }

    @Override
    public int getSlots() {
        return maxSlot - minSlot;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inRange(slot) ? handler.getStackInSlot(slot + minSlot) : ItemStack.f_41583_;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        if (inRange(slot)) {
            handler.setStackInSlot(slot + minSlot, stack);
        }
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        return inRange(slot) ? handler.insertItem(slot + minSlot, stack, simulate) : stack;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return inRange(slot) ? handler.extractItem(slot + minSlot, amount, simulate) : ItemStack.f_41583_;
    }

    @Override
    public int getSlotLimit(int slot) {
        return inRange(slot) ? handler.getSlotLimit(slot + minSlot) : 0;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return inRange(slot) && handler.isItemValid(slot + minSlot, stack);
    }

    private boolean inRange(int slot) {
        return slot >= 0 && slot < getSlots();
    }
}
