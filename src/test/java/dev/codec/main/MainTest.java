/*
 * Tests the BreakDamage plug-in end to end through the stub server. Before each test, the
 * plug-in's config and read-me are deleted, standard output goes into a buffer, and a fresh
 * plug-in is loaded, which writes its default files again. Each test feeds console or player lines
 * to the stub and checks the printed text or the plug-in's state.
 */
package dev.codec.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;

class MainTest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Path config = Path.of("plugins/BreakDamage/config.yml");
    final Path readme = config.resolveSibling("ReadMe.txt");
    Main main;

    @BeforeEach
    void enable() throws Exception {
        Files.deleteIfExists(config);
        Files.deleteIfExists(readme);
        System.setOut(new PrintStream(out));
        main = (Main) Bukkit.load(getClass().getClassLoader());
    }

    String run(String... lines) {
        // The buffer is cleared so the result holds only these lines' output, not the output of
        // enabling or of earlier calls.
        out.reset();
        for (String line : lines) Bukkit.run(line);
        return out.toString();
    }

    @Test
    void startKeepsEditedReadMeAndStops() throws Exception {
        assertTrue(Files.exists(readme));
        Files.writeString(readme, "edited");
        // Empty input ends the stub console loop at once, so main goes straight to onDisable,
        // whose message must come last.
        System.setIn(InputStream.nullInputStream());
        Bukkit.main(new String[] {"target/classes"});
        assertEquals("edited", Files.readString(readme));
        assertTrue(out.toString().endsWith("disabled v1.0\n"));
    }

    @Test
    void helpAndUsage() {
        assertTrue(run("breakdamage").contains("Not a valid"));
        assertTrue(run("breakdamage help").contains("Enabled: true"));
        assertTrue(run("Al breakdamage help").startsWith("To Al: /breakdamage"));
    }

    @Test
    void setReloadAndToggleChangeConfig() throws Exception {
        assertTrue(run("breakdamage set 5", "Al break STONE").contains("health: 15.0"));
        assertTrue(run("breakdamage set").contains("No number"));
        assertTrue(run("breakdamage set x").contains("not a number"));
        // Turns the stored 5 into 7 and the first true into false, so after reload Al's break
        // prints nothing.
        Files.writeString(config, Files.readString(config).replace(": 5", ": 7").replaceFirst("true", "false"));
        assertFalse(run("breakdamage reload", "Al break STONE").contains("Al"));
        // Al is still at 15.0 from the first line, because players persist until the next load, so
        // a damage of 7 gives 15 - 7 = 8.0.
        assertTrue(run("breakdamage toggle", "Al break STONE").contains("health: 8.0"));
    }

    @Test
    void breaking() {
        assertEquals("Al health: 18.0\nTo Al: Ouch, STONE!\n", run("Al break STONE"));
        assertEquals("", run("Al gamemode CREATIVE", "Al break STONE", "Bo break BEDROCK", "Bo hold DIAMOND_PICKAXE", "Bo break STONE"));
    }

    @Test
    void sneak() {
        run("Al sneak");
        assertTrue(main.sneak);
        run("Al sneak");
        assertFalse(main.sneak);
    }
}
