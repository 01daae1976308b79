/*
 * Admits only stacks the breeder's canAcceptFeedStack allows, and leaves all other slot behavior
 * to Slot; quick-move relies on the same check.
 */
package com.seldelia.roostreborn.menu.slot;

import com.seldelia.roostreborn.blockentity.BreederBlockEntity;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class FeedSlot extends Slot {
	private final BreederBlockEntity breeder;

	public FeedSlot(BreederBlockEntity breeder, int slot, int x, int y) {
		super(breeder, slot, x, y);
		this.breeder = breeder;
	}

	@Override
	public boolean m_5857_(ItemStack stack) {
		return breeder.canAcceptFeedStack(stack);
	}
}
