package com.seldelia.roostreborn.menu.slot;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Nothing can be placed into an output slot; taking out works as in any slot.
 */
public class OutputSlot extends Slot {
	public OutputSlot(Container container, int slot, int x, int y) {
		super(container, slot, x, y);
	}

	@Override
	public boolean m_5857_(ItemStack stack) {
		return false;
	}
}
