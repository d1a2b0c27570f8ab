/*
 * Declares the mod's sound events in a deferred register under the "crazypimp" namespace: three
 * variable-range events, each registered under the same path as the sound id it names.
 */
package fr.bravotro.crazypimp;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Enregistrement centralisé des sons de CrazyPimp.
 */
public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "crazypimp");

    /**
     * The registry name and the ResourceLocation path repeat the same string; changing one without
     * the other registers the event under one id while it plays another.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> CB12 = SOUNDS.register(
            "cb12",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("crazypimp", "cb12"))
    );

    public static final DeferredHolder<SoundEvent, SoundEvent> Roulette1 = SOUNDS.register(
            "roulette1",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("crazypimp", "roulette1"))
    );

    public static final DeferredHolder<SoundEvent, SoundEvent> WinCasino = SOUNDS.register(
            "wincasino",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("crazypimp", "wincasino"))
    );
}
