// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The level that holds the truth; each change is mirrored on the client level. */
public class ServerLevel extends Level {
    private final Level client;

    public ServerLevel(Level client) {
        super(false);
        this.client = client;
    }

    @Override
    public void setBlock(BlockPos pos, BlockState state) {
        super.setBlock(pos, state);
        client.setBlock(pos, state);
        BlockEntity serverEntity = m_7702_(pos);
        BlockEntity clientEntity = client.m_7702_(pos);
        if (serverEntity != null && clientEntity != null) {
            clientEntity.handleUpdateTag(serverEntity.m_5995_());
        }
    }

    /**
     * Flags and states are ignored, and the update packet goes straight to the client entity.
     */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity serverEntity = m_7702_(pos);
        BlockEntity clientEntity = client.m_7702_(pos);
        if (serverEntity != null && clientEntity != null) {
            Packet<?> packet = serverEntity.m_58483_();
            if (packet instanceof ClientboundBlockEntityDataPacket dataPacket) {
                clientEntity.onDataPacket(dataPacket);
            }
        }
    }

    /**
     * Returns count here; the game returns how many players received the packet.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        effects.add("particles " + type + " x" + count + " at " + x + " " + y + " " + z + " spread " + xDist + " " + yDist + " " + zDist + " speed " + speed);
        return count;
    }
}
