// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.network;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import standin.Game;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    /** Opens the server menu, then the client menu from the buffer holding pos, then its screen. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        Game.current().openScreen(player, provider, pos);
    }
}
