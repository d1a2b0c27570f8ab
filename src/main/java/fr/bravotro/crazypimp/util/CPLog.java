package fr.bravotro.crazypimp.util;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.neoforged.fml.loading.FMLEnvironment;

/**
 * Logger central avec rotation quotidienne :
 *   logs/crazypimp/yyyy-MM-dd.log
 * Format : [HH:mm:ss | CLIENT|SERVER] message
 */
public class CPLog {
    private static final DateTimeFormatter DAY   = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME  = DateTimeFormatter.ofPattern("HH:mm:ss");

    private static Path        currentFile;
    private static BufferedWriter out;

    /** log et append immédiat */
    public static synchronized void log(String msg) {
        try {
            ensureWriter();
            String side = FMLEnvironment.dist.isClient() ? "CLIENT" : "SERVER";
            String line = "[" + TIME.format(LocalTime.now()) + " | " + side + "] " + msg;
            out.write(line);
            out.newLine();
            out.flush();               // flush à chaque appel
        } catch (IOException e) {
            // Write errors are only printed, so logging never throws into the caller.
            e.printStackTrace();
        }
    }

    /** S’assure que le writer correspond à la date du jour */
    private static void ensureWriter() throws IOException {
        // Relative path, so it resolves against the process working directory.
        Path logDir = Paths.get("logs").resolve("crazypimp");
        Files.createDirectories(logDir);

        Path wanted = logDir.resolve(LocalDate.now().format(DAY) + ".log");
        // Null on the first call, so the first log always opens a file. After midnight the path
        // differs, so the old writer closes and the new day's file opens. APPEND keeps earlier
        // lines of the same day across restarts.
        if (!wanted.equals(currentFile)) {
            if (out != null) out.close();            // ferme le fichier précédent
            out = Files.newBufferedWriter(
                    wanted,
                    StandardOpenOption.CREATE,
                    StandardOpenOption.APPEND);      // <-- append sur le bon fichier
            // Set once the file is open, so a failed opening is tried again on the next log.
            currentFile = wanted;
        }
    }

    private CPLog() {}
}
