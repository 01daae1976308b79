// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("item_handler");

    private ForgeCapabilities() {
    }
}
