// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE,
    /** Flips north and south. */
    LEFT_RIGHT,
    /** Flips east and west. */
    FRONT_BACK;

    public Rotation m_54846_(Direction direction) {
        boolean flipped = this == LEFT_RIGHT && direction.m_122431_() != 0 || this == FRONT_BACK && direction.m_122429_() != 0;
        return flipped ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
