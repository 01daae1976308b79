// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;

/** An item lying in the world. */
public record ItemEntity(ItemStack stack, double x, double y, double z) {
    @Override
    public String toString() {
        return stack + " at " + x + " " + y + " " + z;
    }
}
