/*
 * Holds one captured mob and turns it into item drops over time. Its state is the occupant record,
 * a progress counter and four output slots. serverTick advances progress and pushes a drop into
 * the outputs once the occupant's target tick count is reached. The same state is exposed in three
 * ways: a five-slot Container view for menus and the carrier item (slot 0, then the four outputs),
 * an output-only item handler capability, and three menu data values. Every state change goes
 * through notifyUpdate, so the block is saved and the new state is sent to clients through the
 * update tag or packet, which reuses load.
 */
package com.seldelia.roostreborn.blockentity;

import com.seldelia.roostreborn.RoostRebornConfig;
import com.seldelia.roostreborn.capture.CapturedMobData;
import com.seldelia.roostreborn.capture.DecodedCarrier;
import com.seldelia.roostreborn.capture.MobCaptureService;
import com.seldelia.roostreborn.menu.RoostMenu;
import com.seldelia.roostreborn.registry.ModBlockEntities;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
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

public class RoostBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * Container slot 0 is the mob carrier, so Container slots 1 to 4 map to output indexes 0 to 3;
     * for example, Container slot 3 is output index 2.
     */
    private static final int OUTPUT_SLOT_OFFSET = 1;
    private static final String OUTPUTS_KEY = "Outputs";
    private static final String OCCUPANT_KEY = "Occupant";
    private static final String MOB_COUNT_KEY = "MobCount";
    private static final String PROGRESS_KEY = "Progress";

    /**
     * Four output stacks, filled only by serverTick and emptied by players, hoppers or
     * dropContents.
     */
    private final ItemStackHandler outputs = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            // Any output change is saved and sent to clients, hopper transfers included.
            RoostBlockEntity.this.notifyUpdate();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Rejecting every stack here means the handler reports no slot as valid for outside
            // items.
            return false;
        }
    };
    private final LazyOptional<IItemHandler> outputCapability = LazyOptional.of(() -> this.outputs);

    /**
     * Synced menu values: index 0 is progress, 1 is the target tick count and 2 is the mob count;
     * any other index reads 0.
     */
    private final ContainerData menuData = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> RoostBlockEntity.this.progress;
                case 1 -> RoostBlockEntity.this.getTargetTicks();
                case 2 -> RoostBlockEntity.this.mobCount;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            // Only progress can be written back; writes to the other indexes are ignored, because
            // those values are derived from the occupant.
            if (index == 0) {
                RoostBlockEntity.this.progress = value;
            }
        }

        @Override
        public int m_6499_() {
            return 3;
        }
    };

    @Nullable
    private CapturedMobData occupant;
    private int mobCount;
    private int progress;
    @Nullable
    private Entity displayEntity;

    public RoostBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ROOST.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, RoostBlockEntity roost) {
        // With no mob, progress is reset, so a new occupant always starts counting from zero.
        if (roost.occupant == null || roost.mobCount <= 0) {
            roost.progress = 0;
            return;
        }

        ItemStack produced = roost.occupant.behavior().createDropStack(roost.occupant.stats().gainProductionCount());
        // If the drop is empty or will not fit in the outputs, progress is held where it is rather
        // than reset, so production resumes as soon as there is room.
        if (produced.m_41619_() || !ItemStackRangeHelper.canInsert(roost.outputs, 0, 4, produced)) {
            return;
        }

        int targetTicks = roost.getTargetTicks();
        roost.progress++;
        if (roost.progress < targetTicks) {
            return;
        }

        // Progress is reset before the insert, so each completed cycle produces exactly one drop
        // stack.
        roost.progress = 0;
        ItemStackRangeHelper.insert(roost.outputs, 0, 4, produced, false);
        roost.notifyUpdate();
    }

    public boolean tryInsert(CapturedMobData mob) {
        // Only one mob is held at a time; a second insert is refused and the caller keeps its mob.
        if (this.occupant != null) {
            return false;
        }

        this.occupant = mob;
        this.mobCount = 1;
        this.progress = 0;
        this.clearDisplayEntity();
        this.notifyUpdate();
        return true;
    }

    public ItemStack extractMobCarrier() {
        if (this.occupant == null || this.mobCount <= 0) {
            return ItemStack.f_41583_;
        }

        // The occupant is cleared only after a non-empty carrier is built; if building the carrier
        // fails, the mob stays in the roost.
        ItemStack carrier = MobCaptureService.createCarrier(this.occupant);
        if (carrier.m_41619_()) {
            return ItemStack.f_41583_;
        }

        this.occupant = null;
        this.mobCount = 0;
        this.progress = 0;
        this.clearDisplayEntity();
        this.notifyUpdate();
        return carrier;
    }

    public ItemStack extractOutput() {
        // Takes whatever the helper returns from the output range 0 to 4; clients are notified
        // only when something was actually removed.
        ItemStack extracted = ItemStackRangeHelper.takeFirstNonEmpty(this.outputs, 0, 4);
        if (!extracted.m_41619_()) {
            this.notifyUpdate();
        }

        return extracted;
    }

    public boolean canAcceptCarrier(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }

        // Decoding failure or an occupied roost both give false.
        return MobCaptureService.decodeCarrier(stack)
                .map(DecodedCarrier::mob)
                .map(this::canAcceptMob)
                .orElse(false);
    }

    public ItemStack insertCarrierStack(ItemStack stack, int count) {
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }

        // A copy trimmed to one item is decoded, so the caller's stack is never changed; the count
        // parameter is not read.
        ItemStack single = stack.m_41777_();
        single.m_41764_(1);
        Optional<DecodedCarrier> decoded = MobCaptureService.decodeCarrier(single);
        if (decoded.isEmpty() || !this.tryInsert(decoded.get().mob())) {
            // On failure, the original stack is returned untouched as the leftover.
            return stack;
        }

        // On success, a copy of the decoded remainder is returned, which is empty when the carrier
        // leaves nothing behind.
        return decoded.get().remainderStack().m_41777_();
    }

    public void dropContents() {
        // Runs only when a level is present and it is on the server.
        if (this.f_58857_ == null || this.f_58857_.f_46443_) {
            return;
        }

        // Outputs are spilled at the block centre and each slot is emptied, so the items cannot be
        // dropped a second time.
        for (int slot = 0; slot < this.outputs.getSlots(); slot++) {
            ItemStack stack = this.outputs.getStackInSlot(slot);
            if (!stack.m_41619_()) {
                Containers.m_18992_(this.f_58857_, this.f_58858_.m_123341_() + 0.5D, this.f_58858_.m_123342_() + 0.5D, this.f_58858_.m_123343_() + 0.5D, stack);
                this.outputs.setStackInSlot(slot, ItemStack.f_41583_);
            }
        }

        if (this.occupant != null) {
            // extractMobCarrier clears the occupant and notifies, so the mob cannot be dropped a
            // second time either.
            ItemStack carrier = this.extractMobCarrier();
            if (!carrier.m_41619_()) {
                Containers.m_18992_(this.f_58857_, this.f_58858_.m_123341_() + 0.5D, this.f_58858_.m_123342_() + 0.5D, this.f_58858_.m_123343_() + 0.5D, carrier);
            }
        }
    }

    public boolean hasOccupant() {
        return this.occupant != null;
    }

    public int getMobCount() {
        // Derived from occupant presence, so it is always 0 or 1.
        return this.hasOccupant() ? 1 : 0;
    }

    public String getOccupantDisplayName() {
        return this.occupant == null ? "" : this.occupant.displayName();
    }

    public int getTargetTicks() {
        if (this.occupant == null) {
            return 0;
        }

        // Example: the occupant's growth turns the configured base ticks into 600; with a
        // multiplier of 2.0 the target is 300. A multiplier at or below 0.1 is treated as 0.1, and
        // the result never falls below 20 ticks.
        int grownTicks = this.occupant.stats().applyGrowthToTicks(RoostRebornConfig.roostBaseTicks);
        return Math.max(20, (int) Math.round(grownTicks / Math.max(0.1D, RoostRebornConfig.roostSpeedMultiplier)));
    }

    private boolean canAcceptMob(CapturedMobData mob) {
        return this.occupant == null;
    }

    @Nullable
    public Entity getDisplayEntity() {
        // With no level or no occupant, the cache is dropped so a stale entity is never shown.
        if (this.f_58857_ == null || this.occupant == null) {
            this.clearDisplayEntity();
            return null;
        }

        if (this.displayEntity != null) {
            return this.displayEntity;
        }

        CompoundTag entityTag = this.occupant.entityData().m_6426_();
        // The occupant's entity id is written into the tag as "id" before the entity is built from
        // it.
        entityTag.m_128359_("id", this.occupant.entityId().toString());
        this.displayEntity = EntityType.m_20645_(entityTag, this.f_58857_, entity -> entity);
        if (this.displayEntity != null) {
            // Placed at the horizontal centre of the block, on its base height.
            this.displayEntity.m_6034_(this.f_58858_.m_123341_() + 0.5D, this.f_58858_.m_123342_(), this.f_58858_.m_123343_() + 0.5D);
        }

        return this.displayEntity;
    }

    @Override
    public int m_6643_() {
        return 5;
    }

    @Override
    public boolean m_7983_() {
        // Empty only when there is no occupant and all four outputs are empty.
        if (this.hasOccupant()) {
            return false;
        }

        for (int slot = 0; slot < this.outputs.getSlots(); slot++) {
            if (!this.outputs.getStackInSlot(slot).m_41619_()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        if (slot == 0) {
            // Reading slot 0 builds a new carrier each time and leaves the occupant in place.
            return this.hasOccupant() ? MobCaptureService.createCarrier(this.occupant) : ItemStack.f_41583_;
        }

        if (slot >= OUTPUT_SLOT_OFFSET && slot < this.m_6643_()) {
            return this.outputs.getStackInSlot(slot - OUTPUT_SLOT_OFFSET);
        }

        return ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        if (slot == 0) {
            // Any positive amount takes the whole mob out as its carrier.
            return amount <= 0 ? ItemStack.f_41583_ : this.extractMobCarrier();
        }

        if (slot >= OUTPUT_SLOT_OFFSET && slot < this.m_6643_()) {
            ItemStack extracted = this.outputs.extractItem(slot - OUTPUT_SLOT_OFFSET, amount, false);
            if (!extracted.m_41619_()) {
                this.notifyUpdate();
            }

            return extracted;
        }

        return ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        if (slot == 0) {
            return this.extractMobCarrier();
        }

        if (slot >= OUTPUT_SLOT_OFFSET && slot < this.m_6643_()) {
            int internalSlot = slot - OUTPUT_SLOT_OFFSET;
            ItemStack existing = this.outputs.getStackInSlot(internalSlot);
            // The whole stack is taken from the output and the slot is emptied.
            this.outputs.setStackInSlot(internalSlot, ItemStack.f_41583_);
            return existing;
        }

        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot == 0) {
            // A refused carrier is not stored anywhere; the return value of insertCarrierStack is
            // ignored here.
            this.insertCarrierStack(stack, 1);
            return;
        }

        if (slot >= OUTPUT_SLOT_OFFSET && slot < this.m_6643_()) {
            this.outputs.setStackInSlot(slot - OUTPUT_SLOT_OFFSET, stack);
            this.notifyUpdate();
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        // Only slot 0 accepts items, and only a carrier that decodes while the roost is empty.
        return slot == 0 && this.canAcceptCarrier(stack);
    }

    @Override
    public void m_6211_() {
        // Resets the mob, progress, display cache and all outputs together, then notifies once at
        // the end.
        this.occupant = null;
        this.mobCount = 0;
        this.progress = 0;
        this.clearDisplayEntity();
        for (int slot = 0; slot < this.outputs.getSlots(); slot++) {
            this.outputs.setStackInSlot(slot, ItemStack.f_41583_);
        }
        this.notifyUpdate();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.roostreborn.roost");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return new RoostMenu(containerId, inventory, this, this.menuData);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_(OUTPUTS_KEY, this.outputs.serializeNBT());
        // MobCount is written, but load derives the count from whether an occupant tag is present.
        tag.m_128405_(MOB_COUNT_KEY, this.mobCount);
        tag.m_128405_(PROGRESS_KEY, this.progress);
        if (this.occupant != null) {
            // The occupant key is omitted when the roost is empty, and load reads a missing key as
            // null.
            tag.m_128365_(OCCUPANT_KEY, this.occupant.toTag());
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.outputs.deserializeNBT(tag.m_128469_(OUTPUTS_KEY));
        this.progress = tag.m_128451_(PROGRESS_KEY);
        // Type 10 is the compound tag type, so a key holding any other type loads as empty.
        this.occupant = tag.m_128425_(OCCUPANT_KEY, 10)
                ? CapturedMobData.fromTag(tag.m_128469_(OCCUPANT_KEY))
                : null;
        this.mobCount = this.occupant == null ? 0 : 1;
        // Dropping the cache makes getDisplayEntity rebuild the display entity from the newly
        // loaded occupant.
        this.clearDisplayEntity();
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // Client updates reuse the same load path, so clients and the server read identical
        // fields.
        this.m_142466_(tag);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Outputs are offered on every side, including a null side; other capabilities go to the
        // parent.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return this.outputCapability.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidated with the block entity, so handler references held by neighbours stop
        // resolving.
        this.outputCapability.invalidate();
    }

    private void notifyUpdate() {
        // Marks the block entity changed, then, when a level is set, calls the level with the
        // current state as both old and new so the updated data goes out.
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    private void clearDisplayEntity() {
        this.displayEntity = null;
    }

    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
