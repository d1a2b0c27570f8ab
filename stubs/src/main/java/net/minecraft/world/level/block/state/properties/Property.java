// Stand-in for Minecraft's Property, which cannot be had here; only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) { this.name = name; }

    public String getName() { return name; }
    public abstract boolean isPossibleValue(T value);
    public abstract java.util.List<T> getPossibleValues();
}
