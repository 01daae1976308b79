/*
 * Restricts the roost's carrier slot. Acceptance and insertion both go through the roost, and both
 * size limits return 1, so at most one carrier sits here.
 */
package com.seldelia.roostreborn.menu.slot;

import com.seldelia.roostreborn.blockentity.RoostBlockEntity;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class RoostCarrierSlot extends Slot {
	private final RoostBlockEntity roost;

	public RoostCarrierSlot(RoostBlockEntity roost, int slot, int x, int y) {
		super(roost, slot, x, y);
		this.roost = roost;
	}

	@Override
	public boolean m_5857_(ItemStack stack) {
		return roost.canAcceptCarrier(stack);
	}

	@Override
	public ItemStack m_150656_(ItemStack stack, int maxAmount) {
		// Insertion goes through the roost rather than plain slot logic. Math.max raises a
		// requested amount of 0 to 1.
		return roost.insertCarrierStack(stack, Math.max(1, maxAmount));
	}

	@Override
	public int m_6641_() {
		// The same limit of 1 lets quick-move treat this slot's content as all or nothing.
		return 1;
	}

	@Override
	public int m_5866_(ItemStack stack) {
		return 1;
	}
}
