// Stand-in for Minecraft's SoundManager, which cannot be had here; only the members this mod calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

/** Sounds are recorded, not played. */
public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();

    public void play(SoundInstance sound) { played.add(sound); }
    public void stop(SoundInstance sound) {}
}
