// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<ContainerData> dataSlots = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        // Gives null for a menu built without a type, where Minecraft's getType throws
        // UnsupportedOperationException.
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    protected static void m_38886_(ContainerData data, int count) {
        if (data.m_6499_() < count) {
            throw new IllegalArgumentException("Container data count " + data.m_6499_() + " is smaller than expected " + count);
        }
    }

    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    /** The values of every data slot, in order. */
    public List<Integer> getData() {
        List<Integer> values = new ArrayList<>();
        dataSlots.forEach(data -> {
            for (int index = 0; index < data.m_6499_(); index++) {
                values.add(data.m_6413_(index));
            }
        });
        return values;
    }

    /** Sets the data slots from the server menu's values, as the client does after a tick. */
    public void setData(List<Integer> values) {
        int next = 0;
        for (ContainerData data : dataSlots) {
            for (int index = 0; index < data.m_6499_(); index++) {
                data.m_8050_(index, values.get(next++));
            }
        }
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** Merges into equal stacks in the range, then fills the first empty slot that takes it. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int step = 0; step < end - start && !stack.m_41619_() && stack.m_41741_() > 1; step++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - step : start + step);
            ItemStack existing = slot.m_7993_();
            int max = Math.min(slot.m_6641_(), stack.m_41741_());
            if (!existing.m_41619_() && ItemStack.m_150942_(stack, existing) && existing.m_41613_() < max) {
                int amount = Math.min(stack.m_41613_(), max - existing.m_41613_());
                stack.m_41774_(amount);
                existing.m_41769_(amount);
                slot.m_6654_();
                moved = true;
            }
        }
        for (int step = 0; step < end - start && !stack.m_41619_(); step++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - step : start + step);
            if (!slot.m_6657_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.split(slot.m_5866_(stack)));
                moved = true;
                break;
            }
        }
        return moved;
    }

    public ItemStack getCarried() {
        return carried;
    }

    /** A left click on a slot: pick up, put down, merge or swap with the carried stack. */
    public void clicked(int index, Player player) {
        // Handles only a plain left click and never asks the slot whether it may be picked up, as
        // Minecraft's click handling does through the slot's pickup check.
        Slot slot = f_38839_.get(index);
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_()) {
                carried = slot.remove(inSlot.m_41613_());
            }
        } else if (slot.m_5857_(carried)) {
            if (inSlot.m_41619_() || ItemStack.m_150942_(inSlot, carried)) {
                carried = slot.m_150656_(carried, carried.m_41613_());
            } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                ItemStack taken = slot.remove(inSlot.m_41613_());
                slot.m_5852_(carried);
                carried = taken;
            }
        } else if (ItemStack.m_150942_(inSlot, carried)) {
            carried.m_41769_(slot.remove(Math.min(inSlot.m_41613_(), carried.m_41741_() - carried.m_41613_())).m_41613_());
        }
        if (carried.m_41619_()) {
            carried = ItemStack.f_41583_;
        }
    }
}
