/*
 * Restricts a breeder slot to parent carriers. Both the acceptance check and insertion go to the
 * breeder along with this slot's parent index, and both size limits return 1, so the slot holds a
 * single carrier.
 */
package com.seldelia.roostreborn.menu.slot;

import com.seldelia.roostreborn.blockentity.BreederBlockEntity;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class BreederParentSlot extends Slot {
	private final BreederBlockEntity breeder;
	/**
	 * Which parent the breeder checks and fills, kept apart from the container slot number; the
	 * menu passes 0 and 1 for both.
	 */
	private final int parentIndex;

	public BreederParentSlot(BreederBlockEntity breeder, int slot, int x, int y, int parentIndex) {
		super(breeder, slot, x, y);
		this.breeder = breeder;
		this.parentIndex = parentIndex;
	}

	@Override
	public boolean m_5857_(ItemStack stack) {
		return breeder.canAcceptParentCarrier(parentIndex, stack);
	}

	@Override
	public ItemStack m_150656_(ItemStack stack, int maxAmount) {
		// Math.max keeps the amount at least 1, so a request for 0 still lets a carrier in.
		return breeder.insertParentCarrier(parentIndex, stack, Math.max(1, maxAmount));
	}

	@Override
	public int m_6641_() {
		return 1;
	}

	@Override
	public int m_5866_(ItemStack stack) {
		return 1;
	}
}
