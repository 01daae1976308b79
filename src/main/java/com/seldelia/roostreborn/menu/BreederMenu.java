/*
 * Models the breeder's container screen: six breeder slots (parents 0 and 1, feed 2, outputs 3 to
 * 5), then 27 main inventory slots and 9 hotbar slots, plus three values in a ContainerData that
 * are read back as progress and feed count. Both constructors share one path, and the buffer form
 * finds the breeder block entity in the player's level before delegating. Moving a stack out of a
 * parent slot goes through the breeder's own m_8016_. A stack from the player side is offered as a
 * parent carrier first, then as feed, and otherwise goes between main inventory and hotbar.
 */
package com.seldelia.roostreborn.menu;

import com.seldelia.roostreborn.blockentity.BreederBlockEntity;
import com.seldelia.roostreborn.capture.MobCaptureService;
import com.seldelia.roostreborn.menu.slot.BreederParentSlot;
import com.seldelia.roostreborn.menu.slot.FeedSlot;
import com.seldelia.roostreborn.menu.slot.OutputSlot;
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

public class BreederMenu extends AbstractContainerMenu {
	/**
	 * Menu indices follow from add order: 0 to 5 are breeder slots, 6 to 32 main inventory and 33
	 * to 41 hotbar; each END is exclusive, so HOTBAR_END is 42.
	 */
	private static final int BREEDER_SLOT_COUNT = 6;
	private static final int PLAYER_INV_START = BREEDER_SLOT_COUNT;
	private static final int PLAYER_INV_END = PLAYER_INV_START + 27;
	private static final int HOTBAR_START = PLAYER_INV_END;
	private static final int HOTBAR_END = HOTBAR_START + 9;

	private final BreederBlockEntity breeder;
	private final ContainerData data;

	public BreederMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
		// The breeder is looked up from the buffer, and the data starts as a fresh three-value
		// holder.
		this(containerId, inventory, getBreeder(inventory, buffer), new SimpleContainerData(3));
	}

	public BreederMenu(int containerId, Inventory inventory, BreederBlockEntity breeder, ContainerData data) {
		super(ModMenus.BREEDER.get(), containerId);
		// Index 0 is progress, 1 its maximum and 2 the feed count, as the getters below read them.
		m_38886_(data, 3);
		this.breeder = breeder;
		this.data = data;

		// These must be added first and in this order, because the quick-move code and the index
		// constants assume parents at 0 and 1, feed at 2 and outputs at 3 to 5.
		this.m_38897_(new BreederParentSlot(breeder, 0, 44, 20, 0));
		this.m_38897_(new BreederParentSlot(breeder, 1, 62, 20, 1));
		this.m_38897_(new FeedSlot(breeder, 2, 8, 20));
		for (int i = 0; i < 3; i++) {
			this.m_38897_(new OutputSlot(breeder, 3 + i, 116 + i * 18, 20));
		}

		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				// Rows use inventory indices 9 to 35; for example, row 1, column 2 is inventory
				// index 20, drawn at x 44, y 69.
				this.m_38897_(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 51 + row * 18));
			}
		}

		for (int column = 0; column < 9; ++column) {
			// Hotbar slots use inventory indices 0 to 8 and sit on one row at y 109.
			this.m_38897_(new Slot(inventory, column, 8 + column * 18, 109));
		}

		this.m_38884_(data);
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		// An out-of-range index moves nothing and returns an empty stack.
		if (index < 0 || index >= this.f_38839_.size()) {
			return ItemStack.f_41583_;
		}

		Slot slot = this.f_38839_.get(index);
		if (!slot.m_6657_()) {
			return ItemStack.f_41583_;
		}

		ItemStack stack = slot.m_7993_();
		ItemStack original = stack.m_41777_();

		// Parent slots hold at most one item, so the copy moves either whole or not at all; the
		// slot's own stack is never shrunk here, so m_8016_ on the breeder is what empties it.
		if (index == 0 || index == 1) {
			ItemStack extracted = stack.m_41777_();
			if (!this.m_38903_(extracted, PLAYER_INV_START, HOTBAR_END, true)) {
				return ItemStack.f_41583_;
			}
			breeder.m_8016_(index);
			slot.m_6654_();
			return original;
		}

		if (index < BREEDER_SLOT_COUNT) {
			if (!this.m_38903_(stack, PLAYER_INV_START, HOTBAR_END, true)) {
				return ItemStack.f_41583_;
			}
		} else {
			// A carrier is handed to the breeder with a limit of 1. If the remainder differs from
			// the original in count or item, the slot takes the remainder and the method returns
			// early. An unchanged remainder falls through to the feed and inventory moves.
			if (MobCaptureService.decodeCarrier(stack).isPresent()) {
				ItemStack remainder = breeder.insertNextParentCarrier(stack, 1);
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

			if (breeder.canAcceptFeedStack(stack)) {
				// Feed may only go into the feed slot, the range from 2 up to 3.
				if (!this.m_38903_(stack, 2, 3, false)) {
					return ItemStack.f_41583_;
				}
			} else if (index < HOTBAR_START) {
				if (!this.m_38903_(stack, HOTBAR_START, HOTBAR_END, false)) {
					return ItemStack.f_41583_;
				}
			} else {
				if (!this.m_38903_(stack, PLAYER_INV_START, HOTBAR_START, false)) {
					return ItemStack.f_41583_;
				}
			}
		}

		// If the stack is unchanged, nothing moved, and an empty result is returned.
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
		return breeder.m_6542_(player);
	}

	public int getProgressWidth() {
		int max = this.data.m_6413_(1);
		if (max <= 0) {
			return 0;
		}
		// Scales progress to a 25-pixel bar: 30 of 120 gives 6.25, floored to 6. A maximum of zero
		// or less returns 0 before any division.
		return (int) Math.floor((this.data.m_6413_(0) / (double) max) * 25);
	}

	public double getProgressPercent() {
		int max = this.data.m_6413_(1);
		return max <= 0 ? 0.0D : (this.data.m_6413_(0) / (double) max);
	}

	public int getFeedCount() {
		return this.data.m_6413_(2);
	}

	public BreederBlockEntity getBreeder() {
		return breeder;
	}

	private static BreederBlockEntity getBreeder(Inventory inventory, FriendlyByteBuf buffer) {
		Level level = inventory.f_35978_.m_9236_();
		// Reads a value from the buffer, fetches the level's block entity for it, and fails with
		// IllegalStateException unless it is a breeder.
		BlockEntity blockEntity = level.m_7702_(buffer.m_130135_());
		if (blockEntity instanceof BreederBlockEntity breeder) {
			return breeder;
		}
		throw new IllegalStateException("Expected breeder block entity");
	}

	private static boolean sameStack(ItemStack left, ItemStack right) {
		// Stacks count as the same only when their counts match and m_150942_ also holds.
		return left.m_41613_() == right.m_41613_() && ItemStack.m_150942_(left, right);
	}
}
