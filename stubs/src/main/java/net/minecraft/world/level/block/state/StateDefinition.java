// Stand-in for Minecraft's StateDefinition, which cannot be had here; only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final List<Property<?>> properties;

    private StateDefinition(List<Property<?>> properties) { this.properties = List.copyOf(properties); }

    public List<Property<?>> getProperties() { return properties; }

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {}

        public Builder<O, S> add(Property<?>... props) { properties.addAll(List.of(props)); return this; }
        /**
         * Only the property list is kept; Minecraft's create also builds every possible state of
         * the owner.
         */
        public StateDefinition<O, S> create() { return new StateDefinition<>(properties); }
    }
}
