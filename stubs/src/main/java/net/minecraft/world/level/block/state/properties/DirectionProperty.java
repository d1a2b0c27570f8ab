// Stand-in for Minecraft's DirectionProperty, which cannot be had here; only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private final List<Direction> values;

    private DirectionProperty(String name, List<Direction> values) {
        super(name);
        this.values = values;
    }

    public static DirectionProperty create(String name, Direction... values) { return new DirectionProperty(name, List.of(values)); }
    @Override public List<Direction> getPossibleValues() { return values; }
    @Override public boolean isPossibleValue(Direction value) { return values.contains(value); }
}
