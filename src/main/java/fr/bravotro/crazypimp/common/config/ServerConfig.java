/*
 * Declares the mod's server-side config spec, built once in a static block that defines each key
 * with its default and allowed range. register attaches the spec to the mod container as a SERVER
 * config. The accessor methods and the public value fields read the current value on each call, so
 * other classes such as VoteConfig see edits without caching them.
 */
package fr.bravotro.crazypimp.common.config;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class ServerConfig {

    /* ------------ Valeurs persistées ------------ */
    public static final ModConfigSpec.BooleanValue ENABLE_ELECTIONS;
    public static final ModConfigSpec.IntValue     MAX_VOTES_PER_PLAYER;
    public static final ModConfigSpec.IntValue     VOTING_COOLDOWN_TICKS;
    public static final ModConfigSpec.ConfigValue<String> DISCORD_WEBHOOK_URL;
    public static final ModConfigSpec.DoubleValue INSPECTION_MAX_DISTANCE;
    public static final ModConfigSpec.BooleanValue ENABLE_CUSTOM_TAB;
    public static final ModConfigSpec.ConfigValue<String> INSPECTION_MODE;




    /* ------------ Schéma du fichier ------------ */
    public static final ModConfigSpec SPEC;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.comment("===== Réglages du système d’élection =====");
        ENABLE_ELECTIONS = b
                .comment("Active ou désactive complètement les élections.")
                .define("election.enabled", true);

        // Default 1, accepted range 1 to 10; VoteConfig.hasVoted compares each UUID's stored vote
        // count against this value.
        MAX_VOTES_PER_PLAYER = b
                .comment("Nombre max. de votes qu’un joueur peut enregistrer.")
                .defineInRange("election.maxVotesPerPlayer", 1, 1, 10);

        // Accepted range 0 to 20000 ticks, so at most 1000 seconds at 50 ms per tick. The default
        // 0 makes VoteConfig.inCooldown compare against the current instant, so past votes never
        // count.
        VOTING_COOLDOWN_TICKS = b
                .comment("Cooldown (en ticks) entre deux votes d’un même joueur. 20 ticks = 1 sec.")
                .defineInRange("election.voteCooldown", 0, 0, 20_000);


        b.comment("===== Webhook Discord =====");
        DISCORD_WEBHOOK_URL = b
                .comment("URL du webhook Discord pour recevoir les signalements des joueurs. Laisser vide pour désactiver l’envoi.")
                .define("discord.webhookUrl", "");

        b.comment("===== Réglages de la fouille de joueur =====");
        // Range 0.0 to 20.0 blocks with default 3.0, so the spec itself never holds a negative
        // distance.
        INSPECTION_MAX_DISTANCE = b
                .comment("Distance maximale (en blocs) qu’un joueur NON-OP\n" +
                         "peut avoir pour fouiller une cible.\n" +
                         "Mettre 0 ou moins pour désactiver complètement la fouille.")
                .defineInRange("inspection.maxDistance", 3.0, 0.0D, 20.0D);
        // A free-form string with no allowed-value check; inspectionMode() lowercases it, so "ALL"
        // and "all" compare equal.
        INSPECTION_MODE = b
        		.comment("Mode de fouille autorisé :\n" +
        		        "- \"all\" : tous les joueurs peuvent fouiller\n" +
        		        "- \"whitelist\" : seuls les joueurs sur liste blanche peuvent fouiller (via commande serveur)")
        		.define("inspection.mode", "all");
        
        b.comment("===== Interface Joueurs (Tab Custom) =====");
        ENABLE_CUSTOM_TAB = b
        	.comment("Affiche ou non l’interface personnalisée dans l’onglet joueur (TAB).\nMettre true ou false pour désactiver l'interface personnalisée.")
        	.define("tab.customEnabled", true);

        
        // Built last so every value defined above is part of the schema; SPEC is what register
        // hands to the container.
        SPEC = b.build();
    }


    /* ------------ Registration ------------ */
    public static void register(ModContainer container) {
        container.registerConfig(ModConfig.Type.SERVER, SPEC);
    }

    /* ------------ Accès facile ------------ */
    public static String discordWebhookUrl() {
        return DISCORD_WEBHOOK_URL.get();
    }

    /**
     * Lowercasing here lets callers compare against lowercase literals only.
     */
    public static String inspectionMode() { return INSPECTION_MODE.get().toLowerCase(); }
    
    public static boolean customTabEnabled() { return ENABLE_CUSTOM_TAB.get(); }



    /**
     * Private constructor: the class only exposes static members.
     */
    private ServerConfig() {}
}
