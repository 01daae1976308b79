// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    @Nullable
    public Level getLevel() {
        return f_58857_;
    }

    public void setLevel(Level level) {
        this.f_58857_ = level;
    }

    public BlockPos getBlockPos() {
        return f_58858_;
    }

    public BlockState m_58900_() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    /** Marks the chunk as needing a save. */
    public void m_6596_() {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public void m_142466_(CompoundTag tag) {
    }

    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** What the world saves: the block entity's data with its id and position. */
    public final CompoundTag saveWithFullMetadata() {
        CompoundTag tag = m_187482_();
        tag.m_128359_("id", ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type).toString());
        tag.m_128405_("x", f_58858_.x());
        tag.m_128405_("y", f_58858_.y());
        tag.m_128405_("z", f_58858_.z());
        return tag;
    }

    @Nullable
    public Packet<?> m_58483_() {
        return null;
    }

    /** Forge's default: load the packet's tag. */
    public void onDataPacket(ClientboundBlockEntityDataPacket packet) {
        if (packet.getTag() != null) {
            m_142466_(packet.getTag());
        }
    }

    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // This is always empty here, even for capabilities attached through Forge's events, which
        // Forge's BlockEntity would return; only an override can supply a capability.
        return LazyOptional.empty();
    }

    /**
     * This does nothing, whereas Forge's version invalidates the attached capabilities.
     */
    public void invalidateCaps() {
    }
}
