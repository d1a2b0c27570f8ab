// Stand-in for Minecraft's SoundInstance, which cannot be had here; only the members this mod calls.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {}
