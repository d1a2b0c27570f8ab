// Stand-in for NeoForge's ModConfig, which cannot be had here; only the members this mod calls.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type { SERVER }
}
