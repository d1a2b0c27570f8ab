/*
 * Records inventory-inspection events as time-stamped lines in one file per day under
 * logs/fouilles, dated by Paris time. Each public method builds a French sentence from player
 * names and item counts and passes it to writeLine, which opens, appends to and closes the file on
 * every call. Pick and deposit also send a five-second toast to the owner when that owner is a
 * server player other than the actor. Stacks rejected by valid are skipped entirely, with no log
 * line and no toast.
 */
package fr.bravotro.crazypimp.util;

import fr.bravotro.crazypimp.client.toast.ToastType;
import fr.bravotro.crazypimp.network.CPPacketSender;
import fr.bravotro.crazypimp.network.ToastPayload;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class InspectionLogger {

    private static final Path LOG_DIR = Paths.get("logs", "fouilles");
    private static final DateTimeFormatter FILE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    /**
     * The fixed zone makes file dates and stamps follow Paris local time rather than the machine's
     * default zone; for example, 23:30 UTC in summer is 01:30 in Paris, so that line goes to the
     * next day's file.
     */
    private static final ZoneId ZONE = ZoneId.of("Europe/Paris");

    // ───────────────────────────── API publique ──────────────────────────────

    // ─── Inspection ────────────────────────────────────────────────────────
    public static void logInspectStart(ServerPlayer inspector, Player target) {
        writeLine(inspector.getName().getString() + " a commencé à fouiller " + target.getName().getString());
    }

    public static void logInspectEnd(ServerPlayer inspector, Player target) {
        writeLine(inspector.getName().getString() + " a arrêté de fouiller " + target.getName().getString());
    }

    // ─── Actions internes ──────────────────────────────────────────────────
    public static void logPick(ServerPlayer actor, Player owner, ItemStack stack) {
        // A stack rejected here returns before anything is written or sent.
        if (!valid(stack)) return;
        writeLine(actor.getName().getString() + " a pris " + fmt(stack)
                + " depuis l’inventaire de " + owner.getName().getString());
        // Envoie un toast sauf si l’acteur agit sur lui-même
        if (owner instanceof ServerPlayer target && !actor.getUUID().equals(owner.getUUID())) {
            CPPacketSender.sendToPlayer(
                    target,
                    new ToastPayload(ToastType.ALERT,
                            "Quelqu’un vous confisque " + stack.getHoverName().getString() + " x" + stack.getCount(),
                            5_000L));
        }
    }

    public static void logDeposit(ServerPlayer actor, Player owner, ItemStack stack) {
        // Same flow as logPick, but with a success toast instead of an alert.
        if (!valid(stack)) return;
        writeLine(actor.getName().getString() + " a déposé " + fmt(stack)
                + " dans l’inventaire de " + owner.getName().getString());
        // Envoie un toast sauf si l’acteur agit sur lui-même
        if (owner instanceof ServerPlayer target && !actor.getUUID().equals(owner.getUUID())) {
            CPPacketSender.sendToPlayer(
                    target,
                    new ToastPayload(ToastType.SUCCESS,
                            "Quelqu’un vous donne " + stack.getHoverName().getString() + " x" + stack.getCount(),
                            5_000L));
        }
    }

    public static void logDrop(ServerPlayer actor, ItemStack stack) {
        if (!valid(stack)) return;
        writeLine(actor.getName().getString() + " a jeté " + fmt(stack) + " au sol");
    }

    // ─── Libre ─────────────────────────────────────────────────────────────
    public static void logCustom(String line) { writeLine(line); }

    // ─── Helpers ───────────────────────────────────────────────────────────
    private static boolean valid(ItemStack s) {
        // All three checks must pass; the last compares the whole display-name text against "Air",
        // ignoring case.
        return !s.isEmpty()
                && s.getCount() > 0
                && !s.getDisplayName().getString().equalsIgnoreCase("Air");
    }

    private static String fmt(ItemStack s) {
        // A stack of 3 gives "3× " followed by its display name.
        return s.getCount() + "× " + s.getDisplayName().getString();
    }

    /** Écrit une ligne dans le fichier du jour */
    private static void writeLine(String text) {
        try {
            // A single clock reading feeds both the file name and the stamp, so a line's stamp
            // always matches the date of the file it lands in.
            ZonedDateTime now = ZonedDateTime.now(ZONE);
            String date = FILE.format(now);
            String time = TIME.format(now);
            Path file = LOG_DIR.resolve(date + ".log");

            // Runs on every call, so a removed directory is created again before the next write.
            Files.createDirectories(LOG_DIR);
            // No writer is kept between calls; try-with-resources flushes and closes the file
            // after each line.
            try (BufferedWriter w = Files.newBufferedWriter(
                    file, StandardOpenOption.CREATE,
                    StandardOpenOption.APPEND, StandardOpenOption.WRITE)) {
                w.write("[" + time + "] " + text);
                w.newLine();
            }
        } catch (IOException e) {
            // Write failures are printed and swallowed, so callers never see them, and logPick or
            // logDeposit still sends its toast afterwards.
            System.err.println("[InspectionLogger] Erreur d’écriture : " + e);
            e.printStackTrace();
        }
    }

    private InspectionLogger() {}
}
