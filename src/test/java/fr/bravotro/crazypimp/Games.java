package fr.bravotro.crazypimp;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;

/** Boots the game for one test class, in a fresh game directory of its own. */
public final class Games {
    public static StandInLauncher boot(Dist dist, Class<?> testClass) {
        Path dir = Path.of("games", testClass.getSimpleName());
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return StandInLauncher.boot(dist, dir);
    }

    /** The last chat or action bar message the player got. */
    public static String lastMessage(Player player) {
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).getString();
    }

    private Games() {}
}
