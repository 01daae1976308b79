/*
 * Models the roost's container screen: carrier slot 0 and output slots 1 to 4, then main inventory
 * and hotbar, with three ContainerData values read as progress, its maximum and a mob count.
 * Carriers leave slot 0 through the roost's m_8016_. Stacks from the player side that the roost
 * accepts as carriers are inserted directly. Other moves go between the roost outputs and the two
 * player areas.
 */
package com.seldelia.roostreborn.menu;

import com.seldelia.roostreborn.blockentity.RoostBlockEntity;
import com.seldelia.roostreborn.menu.slot.OutputSlot;
import com.seldelia.roostreborn.menu.slot.RoostCarrierSlot;
import com.seldelia.roostreborn.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class RoostMenu extends AbstractContainerMenu {
	/**
	 * Indices: 0 to 4 roost, 5 to 31 main inventory, 32 to 40 hotbar, with HOTBAR_END 41 as an
	 * exclusive bound.
	 */
	private static final int ROOST_SLOT_COUNT = 5;
	private static final int PLAYER_INV_START = ROOST_SLOT_COUNT;
	private static final int PLAYER_INV_END = PLAYER_INV_START + 27;
	private static final int HOTBAR_START = PLAYER_INV_END;
	private static final int HOTBAR_END = HOTBAR_START + 9;

	private final RoostBlockEntity roost;
	private final ContainerData data;

	public RoostMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
		this(containerId, inventory, getRoost(inventory, buffer), new SimpleContainerData(3));
	}

	public RoostMenu(int containerId, Inventory inventory, RoostBlockEntity roost, ContainerData data) {
		super(ModMenus.ROOST.get(), containerId);
		// Index 0 is progress, 1 its maximum and 2 the mob count.
		m_38886_(data, 3);
		this.roost = roost;
		this.data = data;

		// Add order sets the indices: the carrier must be 0 and outputs 1 to 4, as the quick-move
		// code expects.
		this.m_38897_(new RoostCarrierSlot(roost, 0, 26, 20));
		for (int i = 0; i < 4; i++) {
			this.m_38897_(new OutputSlot(roost, i + 1, 80 + i * 18, 20));
		}

		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				// For example, row 2, column 0 is inventory index 27, drawn at x 8, y 95; rows sit
				// 8 pixels lower than the breeder's.
				this.m_38897_(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 59 + row * 18));
			}
		}

		for (int column = 0; column < 9; ++column) {
			this.m_38897_(new Slot(inventory, column, 8 + column * 18, 117));
		}

		this.m_38884_(data);
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		if (index < 0 || index >= this.f_38839_.size()) {
			return ItemStack.f_41583_;
		}

		Slot slot = this.f_38839_.get(index);
		if (!slot.m_6657_()) {
			return ItemStack.f_41583_;
		}

		ItemStack stack = slot.m_7993_();
		ItemStack original = stack.m_41777_();

		if (index == 0) {
			// The carrier slot holds one item, so a copy is moved and the roost's m_8016_ clears
			// slot 0 itself.
			ItemStack extracted = stack.m_41777_();
			if (!this.m_38903_(extracted, PLAYER_INV_START, HOTBAR_END, true)) {
				return ItemStack.f_41583_;
			}
			roost.m_8016_(0);
			slot.m_6654_();
			return original;
		} else if (index < ROOST_SLOT_COUNT) {
			// Output slots empty into the whole player range.
			if (!this.m_38903_(stack, PLAYER_INV_START, HOTBAR_END, true)) {
				return ItemStack.f_41583_;
			}
		} else {
			if (roost.canAcceptCarrier(stack)) {
				// The insert is limited to 1. If it changes anything, the slot keeps the remainder
				// and the method returns early, without the general empty/changed handling below.
				ItemStack remainder = roost.insertCarrierStack(stack, 1);
				if (!sameStack(remainder, original)) {
					slot.m_5852_(remainder);
					if (remainder.m_41619_()) {
						slot.m_5852_(ItemStack.f_41583_);
					} else {
						slot.m_6654_();
					}
					return original;
				}
			}

			// Non-carriers, and carriers the roost would not take, move from main inventory to the
			// hotbar or back.
			if (index < HOTBAR_START) {
				if (!this.m_38903_(stack, HOTBAR_START, HOTBAR_END, false)) {
					return ItemStack.f_41583_;
				}
			} else {
				if (!this.m_38903_(stack, PLAYER_INV_START, HOTBAR_START, false)) {
					return ItemStack.f_41583_;
				}
			}
		}

		// An unchanged stack means nothing moved, so an empty result is returned.
		if (stack.m_41613_() == original.m_41613_() && sameStack(stack, original)) {
			return ItemStack.f_41583_;
		}

		if (stack.m_41619_()) {
			slot.m_5852_(ItemStack.f_41583_);
		} else {
			slot.m_6654_();
		}

		return original;
	}

	@Override
	public boolean m_6875_(Player player) {
		return roost.m_6542_(player);
	}

	public int getProgressWidth() {
		int max = this.data.m_6413_(1);
		if (max <= 0) {
			return 0;
		}
		// 40 of 200 gives 5.0, so 5 pixels of 25. A maximum of zero or less returns 0 instead of
		// dividing.
		return (int) Math.floor((this.data.m_6413_(0) / (double) max) * 25);
	}

	public double getProgressPercent() {
		int max = this.data.m_6413_(1);
		return max <= 0 ? 0.0D : (this.data.m_6413_(0) / (double) max);
	}

	public int getMobCount() {
		return this.data.m_6413_(2);
	}

	public RoostBlockEntity getRoost() {
		return roost;
	}

	private static RoostBlockEntity getRoost(Inventory inventory, FriendlyByteBuf buffer) {
		Level level = inventory.f_35978_.m_9236_();
		// Throws IllegalStateException when the block entity found is not a roost.
		BlockEntity blockEntity = level.m_7702_(buffer.m_130135_());
		if (blockEntity instanceof RoostBlockEntity roost) {
			return roost;
		}
		throw new IllegalStateException("Expected roost block entity");
	}

	private static boolean sameStack(ItemStack left, ItemStack right) {
		return left.m_41613_() == right.m_41613_() && ItemStack.m_150942_(left, right);
	}
}
