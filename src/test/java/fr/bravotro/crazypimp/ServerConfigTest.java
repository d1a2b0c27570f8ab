/*
 * Boots a dedicated server, reads the server config file it wrote with defaults, edits three
 * values in its text and reloads it: 7.5 is kept, WHITELIST is read back as whitelist, and 50
 * votes per player is reset to 1 both in memory and in the file.
 */
package fr.bravotro.crazypimp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.bravotro.crazypimp.common.config.ServerConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** The server config is written with its defaults, edits are read back, bad values reset. */
class ServerConfigTest {
    @Test
    void writtenReadBackAndCorrected() throws Exception {
        StandInLauncher game = Games.boot(Dist.DEDICATED_SERVER, ServerConfigTest.class);
        Path file = game.gameDir.resolve("serverconfig/crazypimp-server.toml");
        String written = Files.readString(file);
        assertTrue(written.contains("maxDistance = 3.0"), written);
        assertTrue(written.contains("customEnabled = true"), written);
        assertEquals("all", ServerConfig.inspectionMode());

        // Plain text replacement: a pattern that no longer matches the file's spacing or quoting
        // leaves that value at its default.
        Files.writeString(file, written.replace("maxDistance = 3.0", "maxDistance = 7.5")
                .replace("mode = \"all\"", "mode = \"WHITELIST\"")
                .replace("maxVotesPerPlayer = 1", "maxVotesPerPlayer = 50"));
        game.container.getConfig(ModConfig.Type.SERVER).load(file);

        assertEquals(7.5, ServerConfig.INSPECTION_MAX_DISTANCE.get());
        assertEquals("whitelist", ServerConfig.inspectionMode());
        assertEquals(1, ServerConfig.MAX_VOTES_PER_PLAYER.get());
        assertTrue(Files.readString(file).contains("maxVotesPerPlayer = 1"));
    }
}
