/*
 * Drives the TogglePM plug-in end to end through the org.bukkit server classes. Each test loads it
 * into a new temporary folder and joins two players. It then feeds command lines and compares
 * everything printed, where every received message appears as "[name] text". The plug-in's static
 * maps toggle and reply are cleared before each load, so one test's conversations and toggles
 * don't carry into the next.
 */
package com.ixretix.togglepm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads the plug-in as the stand-in server does, then types lines as players and the console
class TogglePMTest {
    /**
     * Expected after each refused whisper, because the sender also gets the command's usage line
     * whenever the executor reports failure.
     */
    private static final String WHISPER_USAGE = "/whisper <player> <message>";

    /**
     * JUnit supplies a new empty folder per test, so config.yml is always written from the
     * defaults at load.
     */
    @TempDir
    Path folder;

    @BeforeEach
    void start() throws Exception {
        // These static maps outlive the plug-in instance that Bukkit.load replaces, so they must
        // be reset by hand.
        TogglePM.toggle.clear();
        TogglePM.reply.clear();
        Bukkit.load(folder.toFile());
        // Joining has to follow load, which empties the player list.
        run("join Steve", "join Alex");
    }

    // What everyone receives for these lines
    private String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Messages reach the test only through System.out, so it is swapped for a buffer while the
        // lines run.
        System.setOut(new PrintStream(received, true));
        try {
            for(String line : lines) {
                Bukkit.run(line);
            }
        } finally {
            // Restored in finally so a failing command doesn't leave later output captured.
            System.setOut(out);
        }
        return received.toString();
    }

    @Test
    void enableWritesConfigAndKeepsItsFormat() throws Exception {
        File config = folder.resolve("TogglePM/config.yml").toFile();
        String written = Files.readString(config.toPath());
        assertTrue(written.contains("Send-Format:") && written.contains("Receive-Format:"), written);

        // A file holding only Send-Format must keep the custom format after reloading and regain
        // Receive-Format from the defaults. For Alex and "hi" the format gives "to Alex: hi".
        Files.writeString(config.toPath(), "Send-Format: 'to (PLAYER): (MESSAGE)'\n");
        start();
        assertTrue(run("Steve /whisper Alex hi").startsWith("[Steve] to Alex: hi\n"));
        assertTrue(Files.readString(config.toPath()).contains("Receive-Format:"));
    }

    @Test
    void toggleTurnsMessagesOffThenOn() {
        // The first toggle turns messages off and the second turns them back on.
        assertEquals("[Alex] §9TogglePM > §6Private messages toggled §coff§6.\n"
                + "[Alex] §9TogglePM > §6Private messages toggled §aon§6.\n", run("Alex /togglepm", "Alex /togglepm"));
    }

    @Test
    void whisperFindsTargetWhateverTheCase() {
        // Players are looked up by lower-case name, so "aLEX" finds Alex, and the message shows
        // his real name.
        assertEquals("[Steve] §7[§bYou §7» §bAlex§7] §fHi there\n"
                + "[Alex] §7[§bSteve §7» §bYou§7] §fHi there\n", run("Steve /whisper aLEX Hi there"));
    }

    @Test
    void replyGoesToLastPartner() {
        // The whisper makes Steve Alex's partner, so Alex's reply needs no name.
        run("Steve /whisper Alex Hi");
        assertEquals("[Alex] §7[§bYou §7» §bSteve§7] §fHello back\n"
                + "[Steve] §7[§bAlex §7» §bYou§7] §fHello back\n", run("Alex /reply Hello back"));
        // The single word "who" reports the partner instead of sending it as a message.
        assertTrue(run("Alex /reply who").startsWith("[Alex] §bYou are in a conversation with: §aSteve\n"));
    }

    @Test
    void whisperErrorsThenUsage() {
        assertEquals("[Steve] §9TogglePM > §cYou have not provided enough arguments!\n"
                + "[Steve] " + WHISPER_USAGE + "\n", run("Steve /whisper Alex"));
        assertEquals("[Steve] §9TogglePM > §cThere is no player online by that name!\n"
                + "[Steve] " + WHISPER_USAGE + "\n", run("Steve /whisper Nobody hi"));
    }

    @Test
    void messagesOffRefuseUnlessBypass() {
        // Steve becomes Alex's partner, and then Alex turns messages off.
        run("Steve /whisper Alex Hi", "Alex /togglepm");
        String refused = "[Steve] §9TogglePM > §cAlex doesn't have messages enabled!\n";
        assertEquals(refused + "[Steve] " + WHISPER_USAGE + "\n", run("Steve /whisper Alex again"));
        assertEquals(refused + "[Steve] /reply <message|who>\n", run("Steve /reply again"));

        // As an operator, Steve gets both commands through to Alex although Alex has messages off.
        run("op Steve");
        assertTrue(run("Steve /whisper Alex again").contains("[Alex] §7[§bSteve §7» §bYou§7] §fagain\n"));
        assertTrue(run("Steve /reply more").contains("[Alex] §7[§bSteve §7» §bYou§7] §fmore\n"));
    }

    @Test
    void replyNeedsWordsAndPartner() {
        assertTrue(run("Alex /reply").startsWith("[Alex] §9TogglePM > §cYou have not provided enough arguments!\n"));
        assertTrue(run("Alex /reply hi").startsWith("[Alex] §9TogglePM > §cYou don't have anyone who you can reply to.\n"));
        // Once Alex quits, Steve's stored partner is no longer online, so the reply is treated as
        // having no one to reply to.
        run("Steve /whisper Alex Hi", "quit Alex");
        assertTrue(run("Steve /reply hi").startsWith("[Steve] §9TogglePM > §cYou don't have anyone who you can reply to.\n"));
    }

    @Test
    void consoleCannotToggle() {
        // A line without a slashed command runs as the console, which the toggle command refuses
        // without recording anything.
        assertTrue(run("togglepm").startsWith("[CONSOLE] §9TogglePM > §cOnly in-game player can execute this command.\n"));
        assertTrue(TogglePM.toggle.isEmpty());
    }
}
