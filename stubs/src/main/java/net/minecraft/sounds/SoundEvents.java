// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11752_ = new SoundEvent(new ResourceLocation("entity.chicken.egg"));

    private SoundEvents() {
    }
}
