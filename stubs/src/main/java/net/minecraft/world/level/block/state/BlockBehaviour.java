// Stand-in for Minecraft's BlockBehaviour, which cannot be had here; only the members this mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        SoundType soundType = SoundType.STONE;

        public static Properties of() { return new Properties(); }
        /**
         * mapColor and strength ignore their arguments here; Minecraft's store them.
         */
        public Properties mapColor(MapColor color) { return this; }
        public Properties strength(float strength) { return this; }
        public Properties sound(SoundType type) { soundType = type; return this; }
        public SoundType getSoundType() { return soundType; }
    }
}
