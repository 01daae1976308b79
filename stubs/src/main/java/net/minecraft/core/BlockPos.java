// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public BlockPos relative(Direction direction) {
        return new BlockPos(x + direction.m_122429_(), y + direction.stepY(), z + direction.m_122431_());
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
