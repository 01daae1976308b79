// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.phys;

/** A box in block units. */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
}
