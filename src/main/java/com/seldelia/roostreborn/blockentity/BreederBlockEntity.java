/*
 * Runs a breeding machine that keeps two captured-mob parents as data fields and a four-slot item
 * handler, with slot 0 for feed and slots 1-3 for output. Each server tick, serverTick checks that
 * both parents are present and compatible, that there is enough feed and that a child carrier fits
 * the outputs, then counts progress up to getTargetTicks before removing feed and inserting the
 * carrier. Parents come in through insertParentCarrier, insertNextParentCarrier, tryInsertMob and
 * the Container slot methods, and all of these end in placeParent. The same state is exposed three
 * ways: a six-slot Container view, Forge item-handler capabilities chosen by side, and menuData
 * for the open menu. Most changes finish in notifyUpdate, and the client applies updates by
 * running the same load code used for saved data.
 */
package com.seldelia.roostreborn.blockentity;

import com.seldelia.roostreborn.RoostRebornConfig;
import com.seldelia.roostreborn.capture.CapturedMobData;
import com.seldelia.roostreborn.capture.DecodedCarrier;
import com.seldelia.roostreborn.capture.MobBreedingService;
import com.seldelia.roostreborn.capture.MobCaptureService;
import com.seldelia.roostreborn.menu.BreederMenu;
import com.seldelia.roostreborn.registry.ModBlockEntities;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.RangedWrapper;

public class BreederBlockEntity extends BlockEntity implements Container, MenuProvider {
    private static final int SLOT_LEFT_PARENT = 0;
    private static final int SLOT_RIGHT_PARENT = 1;
    private static final int SLOT_FEED = 2;
    private static final String INVENTORY_KEY = "Inventory";
    private static final String LEFT_PARENT_KEY = "LeftParent";
    private static final String RIGHT_PARENT_KEY = "RightParent";
    private static final String PROGRESS_KEY = "Progress";

    /**
     * Any write to this handler, including setStackInSlot and extractItem, fires onContentsChanged
     * and so notifyUpdate. Only slot 0 passes isItemValid, so handler inserts never reach the
     * output slots, and each output slot holds at most one item.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            notifyUpdate();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot == 0 && canAcceptFeedStack(stack);
        }

        @Override
        public int getSlotLimit(int slot) {
            return slot == 0 ? super.getSlotLimit(slot) : 1;
        }
    };
    /**
     * The feed view covers internal slot 0 only. The output view covers internal slots 1 to 3,
     * because RangedWrapper's end index is exclusive.
     */
    private final LazyOptional<IItemHandler> feedCapability = LazyOptional.of(() -> new RangedWrapper(inventory, 0, 1));
    private final LazyOptional<IItemHandler> outputCapability = LazyOptional.of(() -> new RangedWrapper(inventory, 1, 4));
    /**
     * Values synced to the menu: index 0 is progress, index 1 is the target tick count, and index
     * 2 is the feed slot's m_41613_ value. Only index 0 can be written back.
     */
    private final ContainerData menuData = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> getTargetTicks();
                case 2 -> inventory.getStackInSlot(0).m_41613_();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            if (index == 0) {
                progress = value;
            }
        }

        @Override
        public int m_6499_() {
            return 3;
        }
    };

    @Nullable
    private CapturedMobData leftParent;
    @Nullable
    private CapturedMobData rightParent;
    /**
     * Ticks counted toward getTargetTicks. It goes back to 0 when a cycle finishes, when a
     * breeding requirement fails, when a parent changes and when feed is actually added.
     */
    private int progress;

    /**
     * Entities built lazily by getDisplayEntity from the parent data. They are dropped whenever
     * the parents change or state is reloaded, so a stale mob is never shown.
     */
    @Nullable
    private Entity leftDisplayEntity;
    @Nullable
    private Entity rightDisplayEntity;

    public BreederBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BREEDER.get(), pos, state);
    }

    /**
     * Checks run in a fixed order: parents present and compatible, then feed, then the bred child,
     * then room for its carrier. The first three checks reset progress when they fail, but a full
     * output only pauses the count and keeps it.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, BreederBlockEntity breeder) {
        if (breeder.leftParent == null || breeder.rightParent == null || !MobBreedingService.canBreed(breeder.leftParent, breeder.rightParent)) {
            breeder.progress = 0;
            return;
        }

        if (breeder.inventory.getStackInSlot(0).m_41613_() < 2) {
            breeder.progress = 0;
            return;
        }

        // A child is bred with the level's random on every qualifying tick. Only the carrier from
        // the tick on which progress reaches the target is stored; the earlier ones are used only
        // for the room check.
        Optional<CapturedMobData> child = MobBreedingService.breed(breeder.leftParent, breeder.rightParent, level.m_213780_());
        if (child.isEmpty()) {
            breeder.progress = 0;
            return;
        }

        ItemStack output = MobCaptureService.createCarrier(child.get());
        // canInsert simulates the insert over internal slots 1-3. Because each output slot holds
        // one item, a carrier of one item fits only if some output slot is empty.
        if (output.m_41619_() || !ItemStackRangeHelper.canInsert(breeder.inventory, 1, 4, output)) {
            return;
        }

        int targetTicks = breeder.getTargetTicks();
        // Example: with a target of 100, ticks 1 to 99 return here, and on tick 100 the count
        // reaches 100 and the cycle completes.
        breeder.progress++;
        if (breeder.progress < targetTicks) {
            return;
        }

        breeder.progress = 0;
        // Two feed items are taken for each child, matching the check above. Both this write and
        // the insert below go through the handler, which already fires notifyUpdate.
        breeder.inventory.extractItem(0, 2, false);
        ItemStackRangeHelper.insert(breeder.inventory, 1, 4, output, false);
        level.m_5594_(null, pos, SoundEvents.f_11752_, SoundSource.BLOCKS, 0.5F, 0.9F);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123750_,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.9,
                    pos.m_123343_() + 0.5,
                    4,
                    0.22,
                    0.16,
                    0.22,
                    0.02);
        }
        // A final update so the progress reset also reaches clients.
        breeder.notifyUpdate();
    }

    /**
     * Accepts only if the carrier decodes and canAcceptParent allows that mob in the given slot.
     */
    public boolean canAcceptParentCarrier(int parentIndex, ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }

        return MobCaptureService.decodeCarrier(stack)
                .map(DecodedCarrier::mob)
                .map(mob -> canAcceptParent(parentIndex, mob))
                .orElse(false);
    }

    /**
     * Decodes a one-item copy so the caller's stack is left as it is. On success it returns a copy
     * of the decoded remainderStack; on any failure it returns the input stack, so callers can
     * tell whether a parent was placed.
     */
    public ItemStack insertParentCarrier(int parentIndex, ItemStack stack, int count) {
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }

        ItemStack single = stack.m_41777_();
        single.m_41764_(1);
        Optional<DecodedCarrier> decoded = MobCaptureService.decodeCarrier(single);
        if (decoded.isEmpty()) {
            return stack;
        }

        return placeParent(parentIndex, decoded.get().mob())
                ? decoded.get().remainderStack().m_41777_()
                : stack;
    }

    /**
     * Tries the left slot before the right. For example, with both slots empty a breedable carrier
     * always goes to the left.
     */
    public ItemStack insertNextParentCarrier(ItemStack stack, int count) {
        if (canAcceptParentCarrier(SLOT_LEFT_PARENT, stack)) {
            return insertParentCarrier(SLOT_LEFT_PARENT, stack, count);
        }
        if (canAcceptParentCarrier(SLOT_RIGHT_PARENT, stack)) {
            return insertParentCarrier(SLOT_RIGHT_PARENT, stack, count);
        }
        return stack;
    }

    /**
     * The placement order mirrors insertNextParentCarrier. The first mob goes left, and a later
     * mob takes whichever slot is empty only if it can breed with the parent already held.
     * placeParent repeats these checks before writing.
     */
    public boolean tryInsertMob(CapturedMobData mob) {
        if (!mob.behavior().breedable()) {
            return false;
        }

        if (leftParent == null && rightParent == null) {
            return placeParent(SLOT_LEFT_PARENT, mob);
        }
        if (leftParent == null && MobBreedingService.canBreed(rightParent, mob)) {
            return placeParent(SLOT_LEFT_PARENT, mob);
        }
        if (rightParent == null && MobBreedingService.canBreed(leftParent, mob)) {
            return placeParent(SLOT_RIGHT_PARENT, mob);
        }
        return false;
    }

    /**
     * inventory.insertItem applies isItemValid and the slot limit. Progress is reset only when the
     * remainder is smaller than the input, so offering a stack to a full feed slot changes
     * nothing.
     */
    public ItemStack insertFeed(ItemStack stack) {
        if (!canAcceptFeedStack(stack)) {
            return stack;
        }

        ItemStack remainder = inventory.insertItem(0, stack, false);
        if (remainder.m_41613_() != stack.m_41613_()) {
            progress = 0;
            notifyUpdate();
        }
        return remainder;
    }

    /**
     * Removes the right parent first, falling back to the left one. If the carrier built from the
     * parent reports m_41619_, the parent stays and nothing is returned.
     */
    public ItemStack extractParentCarrier() {
        CapturedMobData extracted = rightParent != null ? rightParent : leftParent;
        if (extracted == null) {
            return ItemStack.f_41583_;
        }

        ItemStack carrier = MobCaptureService.createCarrier(extracted);
        if (carrier.m_41619_()) {
            return ItemStack.f_41583_;
        }

        if (rightParent != null) {
            rightParent = null;
        } else {
            leftParent = null;
        }
        progress = 0;
        clearDisplayEntities();
        notifyUpdate();
        return carrier;
    }

    /**
     * Any index other than the left one selects the right parent. As with the method above, a
     * parent whose carrier reports m_41619_ is kept in place.
     */
    public ItemStack extractParentCarrier(int parentIndex) {
        CapturedMobData extracted = parentIndex == SLOT_LEFT_PARENT ? leftParent : rightParent;
        if (extracted == null) {
            return ItemStack.f_41583_;
        }

        ItemStack carrier = MobCaptureService.createCarrier(extracted);
        if (carrier.m_41619_()) {
            return ItemStack.f_41583_;
        }

        if (parentIndex == SLOT_LEFT_PARENT) {
            leftParent = null;
        } else {
            rightParent = null;
        }
        progress = 0;
        clearDisplayEntities();
        notifyUpdate();
        return carrier;
    }

    /**
     * Takes the whole stack from the first occupied output slot, scanning internal slots 1 to 3 in
     * order.
     */
    public ItemStack extractOutput() {
        ItemStack extracted = ItemStackRangeHelper.takeFirstNonEmpty(inventory, 1, 4);
        if (!extracted.m_41619_()) {
            notifyUpdate();
        }
        return extracted;
    }

    public boolean hasParents() {
        return leftParent != null && rightParent != null;
    }

    /**
     * Returns an empty string when that parent is absent. Any index other than the left one reads
     * the right parent.
     */
    public String getParentDisplayName(int parentIndex) {
        CapturedMobData data = parentIndex == SLOT_LEFT_PARENT ? leftParent : rightParent;
        return data == null ? "" : data.displayName();
    }

    /**
     * Builds the display entity from the parent's entityData, with an "id" entry taken from
     * entityId, and caches it. A failed build leaves null in the cache, so the next call tries
     * again.
     */
    @Nullable
    public Entity getDisplayEntity(int parentIndex) {
        // Without a level nothing can be built, so any cached entities are dropped too.
        if (f_58857_ == null) {
            clearDisplayEntities();
            return null;
        }

        CapturedMobData data = parentIndex == SLOT_LEFT_PARENT ? leftParent : rightParent;
        if (data == null) {
            if (parentIndex == SLOT_LEFT_PARENT) {
                leftDisplayEntity = null;
            } else {
                rightDisplayEntity = null;
            }
            return null;
        }

        Entity displayEntity = parentIndex == SLOT_LEFT_PARENT ? leftDisplayEntity : rightDisplayEntity;
        if (displayEntity != null) {
            return displayEntity;
        }

        CompoundTag entityTag = data.entityData().m_6426_();
        entityTag.m_128359_("id", data.entityId().toString());
        displayEntity = EntityType.m_20645_(entityTag, f_58857_, entity -> entity);
        if (displayEntity != null) {
            displayEntity.m_6034_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_(), f_58858_.m_123343_() + 0.5);
        }

        if (parentIndex == SLOT_LEFT_PARENT) {
            leftDisplayEntity = displayEntity;
        } else {
            rightDisplayEntity = displayEntity;
        }
        return displayEntity;
    }

    /**
     * Divides the configured base by the parents' average strength using integer division. The
     * average is at least 1 and the result at least 40. For example, strengths 3 and 6 give an
     * average of 4, and a base of 400 would give 100 ticks.
     */
    public int getTargetTicks() {
        if (!hasParents()) {
            return 0;
        }

        int averageStrength = Math.max(1, (leftParent.stats().strength() + rightParent.stats().strength()) / 2);
        return Math.max(40, RoostRebornConfig.breederBaseTicks / averageStrength);
    }

    public boolean canAcceptFeedStack(ItemStack stack) {
        return canAcceptFeed(stack);
    }

    @Override
    public int m_6643_() {
        return 6;
    }

    /**
     * A held parent counts as content even when every item slot is empty.
     */
    @Override
    public boolean m_7983_() {
        if (leftParent != null || rightParent != null) {
            return false;
        }
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            if (!inventory.getStackInSlot(slot).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    // Container slots: 0-1 parents, 2 feed (internal 0), 3-5 outputs (internal 1-3)
    @Override
    public ItemStack m_8020_(int slot) {
        // Parent slots return a carrier built by createCarrier on each call rather than a stored
        // stack, so changing the returned stack does not change the parent.
        return switch (slot) {
            case SLOT_LEFT_PARENT -> leftParent == null ? ItemStack.f_41583_ : MobCaptureService.createCarrier(leftParent);
            case SLOT_RIGHT_PARENT -> rightParent == null ? ItemStack.f_41583_ : MobCaptureService.createCarrier(rightParent);
            case SLOT_FEED -> inventory.getStackInSlot(0);
            case 3, 4, 5 -> inventory.getStackInSlot(slot - 2);
            default -> ItemStack.f_41583_;
        };
    }

    /**
     * For parent slots, any positive amount removes the whole parent, since a parent is a single
     * carrier.
     */
    @Override
    public ItemStack m_7407_(int slot, int amount) {
        return switch (slot) {
            case SLOT_LEFT_PARENT -> amount > 0 ? extractParentCarrier(SLOT_LEFT_PARENT) : ItemStack.f_41583_;
            case SLOT_RIGHT_PARENT -> amount > 0 ? extractParentCarrier(SLOT_RIGHT_PARENT) : ItemStack.f_41583_;
            case SLOT_FEED -> inventory.extractItem(0, amount, false);
            case 3, 4, 5 -> {
                ItemStack extracted = inventory.extractItem(slot - 2, amount, false);
                if (!extracted.m_41619_()) {
                    notifyUpdate();
                }
                yield extracted;
            }
            default -> ItemStack.f_41583_;
        };
    }

    /**
     * setStackInSlot still fires onContentsChanged, so clearing the feed or an output slot here
     * also runs notifyUpdate.
     */
    @Override
    public ItemStack m_8016_(int slot) {
        return switch (slot) {
            case SLOT_LEFT_PARENT -> extractParentCarrier(SLOT_LEFT_PARENT);
            case SLOT_RIGHT_PARENT -> extractParentCarrier(SLOT_RIGHT_PARENT);
            case SLOT_FEED -> {
                ItemStack existing = inventory.getStackInSlot(0);
                inventory.setStackInSlot(0, ItemStack.f_41583_);
                yield existing;
            }
            case 3, 4, 5 -> {
                int internalSlot = slot - 2;
                ItemStack existing = inventory.getStackInSlot(internalSlot);
                inventory.setStackInSlot(internalSlot, ItemStack.f_41583_);
                yield existing;
            }
            default -> ItemStack.f_41583_;
        };
    }

    /**
     * Parent slots go through insertParentCarrier and its result is ignored, so a rejected carrier
     * is simply not stored. Feed and output stacks are written with setStackInSlot, which skips
     * the isItemValid check.
     */
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        switch (slot) {
            case SLOT_LEFT_PARENT -> insertParentCarrier(SLOT_LEFT_PARENT, stack, 1);
            case SLOT_RIGHT_PARENT -> insertParentCarrier(SLOT_RIGHT_PARENT, stack, 1);
            case SLOT_FEED -> {
                inventory.setStackInSlot(0, stack);
                notifyUpdate();
            }
            case 3, 4, 5 -> {
                inventory.setStackInSlot(slot - 2, stack);
                notifyUpdate();
            }
            default -> {
            }
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    /**
     * Output slots are never valid targets through the Container view; they can only be filled by
     * breeding or setItem-style writes.
     */
    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        return switch (slot) {
            case SLOT_LEFT_PARENT -> canAcceptParentCarrier(SLOT_LEFT_PARENT, stack);
            case SLOT_RIGHT_PARENT -> canAcceptParentCarrier(SLOT_RIGHT_PARENT, stack);
            case SLOT_FEED -> canAcceptFeedStack(stack);
            default -> false;
        };
    }

    /**
     * Parents are discarded here without producing carriers, unlike dropContents.
     */
    @Override
    public void m_6211_() {
        leftParent = null;
        rightParent = null;
        progress = 0;
        clearDisplayEntities();
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            inventory.setStackInSlot(slot, ItemStack.f_41583_);
        }
        notifyUpdate();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.roostreborn.breeder");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // The menu shares this container and menuData, so its slots and progress display read the
        // live block entity.
        return new BreederMenu(containerId, playerInventory, this, menuData);
    }

    /**
     * Does nothing without a level or on the client. Parents are cleared even if their
     * carrier comes out empty.
     */
    public void dropContents() {
        if (f_58857_ == null || f_58857_.f_46443_) {
            return;
        }
        // Feed and output stacks are dropped at the block centre and their slots cleared. Each
        // clear also fires notifyUpdate through the handler.
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            ItemStack stack = inventory.getStackInSlot(slot);
            if (!stack.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5, stack);
                inventory.setStackInSlot(slot, ItemStack.f_41583_);
            }
        }
        if (leftParent != null) {
            ItemStack carrier = MobCaptureService.createCarrier(leftParent);
            if (!carrier.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5, carrier);
            }
            leftParent = null;
        }
        if (rightParent != null) {
            ItemStack carrier = MobCaptureService.createCarrier(rightParent);
            if (!carrier.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5, carrier);
            }
            rightParent = null;
        }
    }

    /**
     * Parent tags are written only when the parent is present. load relies on a missing key to
     * restore null.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_(INVENTORY_KEY, inventory.serializeNBT());
        tag.m_128405_(PROGRESS_KEY, progress);
        if (leftParent != null) {
            tag.m_128365_(LEFT_PARENT_KEY, leftParent.toTag());
        }
        if (rightParent != null) {
            tag.m_128365_(RIGHT_PARENT_KEY, rightParent.toTag());
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        inventory.deserializeNBT(tag.m_128469_(INVENTORY_KEY));
        progress = tag.m_128451_(PROGRESS_KEY);
        // A parent is read only when m_128425_ accepts its key with type 10; otherwise that slot
        // becomes empty.
        leftParent = tag.m_128425_(LEFT_PARENT_KEY, 10) ? CapturedMobData.fromTag(tag.m_128469_(LEFT_PARENT_KEY)) : null;
        rightParent = tag.m_128425_(RIGHT_PARENT_KEY, 10) ? CapturedMobData.fromTag(tag.m_128469_(RIGHT_PARENT_KEY)) : null;
        // Display entities are rebuilt from the loaded data the next time they are requested.
        clearDisplayEntities();
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    /**
     * The client replaces its state wholesale through load, covering inventory, progress and both
     * parents.
     */
    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // The bottom face exposes the outputs. Every other face, and a null side, exposes the feed
        // slot.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            if (side == Direction.DOWN) {
                return outputCapability.cast();
            }
            return feedCapability.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        // Both handler views are invalidated so outside holders drop their references along with
        // the default capabilities.
        super.invalidateCaps();
        feedCapability.invalidate();
        outputCapability.invalidate();
    }

    private boolean canAcceptFeed(ItemStack stack) {
        // At least one parent is needed before feed is accepted.
        if (stack.m_41619_() || leftParent == null && rightParent == null) {
            return false;
        }

        // Each parent that is present must match the stack, so with a single parent only that
        // parent's feed is checked.
        return (leftParent == null || leftParent.behavior().matchesFeed(stack))
                && (rightParent == null || rightParent.behavior().matchesFeed(stack));
    }

    /**
     * A mob is placed only if it is breedable, the chosen slot is empty, and any parent in the
     * other slot can breed with it.
     */
    private boolean canAcceptParent(int parentIndex, CapturedMobData mob) {
        if (!mob.behavior().breedable()) {
            return false;
        }

        CapturedMobData selectedParent = parentIndex == SLOT_LEFT_PARENT ? leftParent : rightParent;
        if (selectedParent != null) {
            return false;
        }

        CapturedMobData otherParent = parentIndex == SLOT_LEFT_PARENT ? rightParent : leftParent;
        return otherParent == null || MobBreedingService.canBreed(otherParent, mob);
    }

    private boolean placeParent(int parentIndex, CapturedMobData mob) {
        // Every way of placing a parent rechecks the rules here before writing.
        if (!canAcceptParent(parentIndex, mob)) {
            return false;
        }

        if (parentIndex == SLOT_LEFT_PARENT) {
            leftParent = mob;
        } else {
            rightParent = mob;
        }
        progress = 0;
        clearDisplayEntities();
        notifyUpdate();
        return true;
    }

    private void clearDisplayEntities() {
        leftDisplayEntity = null;
        rightDisplayEntity = null;
    }

    /**
     * Marks the block entity changed and, when a level is attached, sends a block update with the
     * same old and new state so clients receive the update tag.
     */
    private void notifyUpdate() {
        m_6596_();
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
