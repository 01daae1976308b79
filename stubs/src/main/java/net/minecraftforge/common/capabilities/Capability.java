// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
