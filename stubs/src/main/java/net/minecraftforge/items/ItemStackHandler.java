// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack)) {
            return stack;
        }
        ItemStack existing = stacks[slot];
        if (!existing.m_41619_() && !ItemStack.m_150942_(existing, stack)) {
            return stack;
        }
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_()) - existing.m_41613_();
        if (limit <= 0) {
            return stack;
        }
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            ItemStack inserted = stack.m_41777_();
            inserted.m_41764_(existing.m_41613_() + moved);
            stacks[slot] = inserted;
            onContentsChanged(slot);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41774_(moved);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks[slot];
        if (amount <= 0 || existing.m_41619_()) {
            return ItemStack.f_41583_;
        }
        ItemStack extracted = existing.m_41777_();
        extracted.m_41764_(Math.min(amount, existing.m_41613_()));
        if (!simulate) {
            ItemStack rest = existing.m_41777_();
            rest.m_41774_(extracted.m_41613_());
            stacks[slot] = rest.m_41619_() ? ItemStack.f_41583_ : rest;
            onContentsChanged(slot);
        }
        return extracted;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int slot = 0; slot < stacks.length; slot++) {
            if (!stacks[slot].m_41619_()) {
                CompoundTag item = new CompoundTag();
                item.m_128405_("Slot", slot);
                items.values().add(stacks[slot].save(item));
            }
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.length);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        if (tag.m_128441_("Size")) {
            stacks = new ItemStack[tag.m_128451_("Size")];
        }
        Arrays.fill(stacks, ItemStack.f_41583_);
        // Forge keeps only entries whose Slot lies inside the array and then calls onLoad; this
        // stub indexes the array directly, so an outside Slot throws, and it has no onLoad hook.
        for (Tag value : tag.getList("Items").values()) {
            CompoundTag item = (CompoundTag) value;
            stacks[item.m_128451_("Slot")] = ItemStack.of(item);
        }
    }

    protected void onContentsChanged(int slot) {
    }
}
