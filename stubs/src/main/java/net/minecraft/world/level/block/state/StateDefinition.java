// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final BlockState any;

    private StateDefinition(BlockState any) {
        this.any = any;
    }

    /** The state with each property at its first value. */
    @SuppressWarnings("unchecked")
    public S m_61090_() {
        return (S) any;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create() {
            Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
            properties.forEach(property -> values.put(property, property.getPossibleValues().get(0)));
            // Only this one default state is built, whereas Minecraft builds a state for every
            // combination of property values.
            return new StateDefinition<>(new BlockState((net.minecraft.world.level.block.Block) owner, values));
        }
    }
}
