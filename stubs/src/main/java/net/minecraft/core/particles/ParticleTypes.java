// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123750_ = new SimpleParticleType("heart");

    private ParticleTypes() {
    }

    public record SimpleParticleType(String name) implements ParticleOptions {
        @Override
        public String toString() {
            return "minecraft:" + name;
        }
    }
}
