// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.network.protocol.game;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Only the tag travels in this packet; the game's packet also carries the block position and the
 * block entity type.
 */
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    @Nullable
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity) {
        CompoundTag tag = blockEntity.m_5995_();
        return new ClientboundBlockEntityDataPacket(tag.m_128456_() ? null : tag);
    }

    @Nullable
    public CompoundTag getTag() {
        return tag;
    }
}
