// Stand-in for NeoForge's FMLPaths, which cannot be had here; only the members this mod calls.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private final String relative;
    private static Path gameDir = Path.of(".").toAbsolutePath().normalize();

    FMLPaths(String relative) { this.relative = relative; }

    /** Set by the launcher before the mod is constructed. */
    public static void setGameDir(Path dir) { gameDir = dir.toAbsolutePath().normalize(); }
    public Path get() { return gameDir.resolve(relative); }
}
