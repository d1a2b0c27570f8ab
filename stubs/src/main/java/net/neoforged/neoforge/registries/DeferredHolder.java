// Stand-in for NeoForge's DeferredHolder, which cannot be had here; only the members this mod calls.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Bound to its value when the RegisterEvent of its registry is posted. */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    DeferredHolder(ResourceLocation id) { this.id = id; }

    void bind(T value) { this.value = value; }

    @Override public T get() {
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return value;
    }

    public T value() { return get(); }
    public ResourceLocation getId() { return id; }
    public boolean isBound() { return value != null; }
}
