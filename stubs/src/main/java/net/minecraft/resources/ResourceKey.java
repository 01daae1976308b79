// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.resources;

/** Names a registry (Registries' constants). */
public record ResourceKey<T>(ResourceLocation location) {
}
