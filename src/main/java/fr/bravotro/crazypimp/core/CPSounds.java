/*
 * Registers the mod's sound events, one per id, each under the mod's namespace.
 */
package fr.bravotro.crazypimp.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import static fr.bravotro.crazypimp.core.CPConstants.MODID;

public final class CPSounds {

    /**
     * SOUNDS must stay declared above the sound(...) fields. Static fields initialize in order,
     * and sound() would otherwise run against a null SOUNDS.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, MODID);

    /**
     * The registry name and the sound's location share the same id, so "cb12" becomes
     * crazypimp:cb12. A variable-range event's hearing range grows with the volume it is played
     * at.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> sound(String id) {
        return SOUNDS.register(id, () ->
                SoundEvent.createVariableRangeEvent(
                        ResourceLocation.fromNamespaceAndPath(MODID, id)
                )
        );
    }

    public static final DeferredHolder<SoundEvent, SoundEvent> CB12 = sound("cb12");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROULETTE1 = sound("roulette1");
    public static final DeferredHolder<SoundEvent, SoundEvent> WINCASINO = sound("wincasino");
    public static final DeferredHolder<SoundEvent, SoundEvent> PACK_OPENING = sound("pack_opening");
    public static final DeferredHolder<SoundEvent, SoundEvent> CARDREVEAL = sound("cardreveal");
    public static final DeferredHolder<SoundEvent, SoundEvent> CARDSLIDE = sound("cardslide");
    public static final DeferredHolder<SoundEvent, SoundEvent> CARDDRAW = sound("carddraw");
    public static final DeferredHolder<SoundEvent, SoundEvent> ACHIEVEMENTPOPUP = sound("achievementpopup");
    public static final DeferredHolder<SoundEvent, SoundEvent> PACK_CARD_CRAZY = sound("pack_card_crazy");

    /**
     * Attaches the sound register to the mod bus so that every holder above gets filled at
     * registration time.
     */
    public static void init(IEventBus bus) {
        SOUNDS.register(bus);
    }
}
