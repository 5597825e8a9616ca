/*
 * Runs the whole plugin through StandInServer. Each test feeds script lines (join, craft, use,
 * hand, kill, tab and slash commands), captures everything printed and checks the text. Each play
 * call loads the plugin fresh but reuses the test's temporary data folder, so a second call in one
 * test can read what the first left there. Player messages print as [name] lines.
 */
package com.example.kitclasses;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KitClassesTest {

    /**
     * Nine materials read row by row with a nether star in the middle. The leading space lets it
     * be appended straight to "craft Al".
     */
    private static final String CRAFT = " DIAMOND_BLOCK".repeat(4) + " NETHER_STAR" + " DIAMOND_BLOCK".repeat(4);

    @TempDir
    Path folder;

    /**
     * Swaps System.out for a buffer so every println, plugin log lines included, becomes the
     * returned text. The finally block restores the real stream even when the run throws.
     */
    private String play(String... lines) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, UTF_8));
        try {
            StandInServer.run(folder.toFile(), new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
        } finally {
            System.setOut(stdout);
        }
        return out.toString(UTF_8);
    }

    private static void assertShows(String out, String... lines) {
        for (String line : lines) {
            assertTrue(out.contains(line), () -> line + " not in:\n" + out);
        }
    }

    private static int count(String out, String line) {
        // A limit of -1 keeps trailing empty pieces, so pieces minus one is the match count: "a x
        // a" split on "a" gives three pieces, count 2. The line is a regular expression, hence the
        // escaped brackets in callers.
        return out.split(line, -1).length - 1;
    }

    @Test
    void enablesListsAndCraftsTheTokenFromItsRecipeOnly() throws Exception {
        // With AIR in place of the star no recipe matches, so the hand stays empty until the real
        // craft.
        String out = play("join Al", "Al /kit list", "craft Al" + CRAFT.replace("NETHER_STAR", "AIR"),
                "hand Al", "craft Al" + CRAFT, "hand Al");
        assertShows(out, "[KitClasses] KitClasses plugin enabled! 9 classes loaded.", "[Al]  Tank - Resistance I",
                "[Al] \u2727 Apex - Collect all 9",
                "No recipe matches.", "Al's hand: empty", "Al's hand: NETHER_STAR x1 Reroll Token");
        // The Apex line has a star where the others have a second space, so only the nine
        // assignable classes match.
        assertEquals(9, count(out, "\\[Al]  \\w+ - "));
    }

    @Test
    void kitShowsOwnClassAndDescribesAnyClass() throws Exception {
        String out = play("join Bob", "console /adminkit Bob tank", "Bob /kit", "Bob /kit info", "Bob /kit info aPeX",
                "Bob /kit info x", "Bob /kit x", "console /kit");
        // "/kit" and "/kit info" both show Bob's own class, hence two Tank headers.
        assertEquals(2, count(out, "\\[Bob] Tank Class"), out);
        assertShows(out, "[Bob] Apex Class", "[Bob] Unknown kit.",
                "[Bob] Usage: /kit", "[console] Only players");
    }

    @Test
    void adminkitSetsKitsForOpsOnly() throws Exception {
        // "bo" still finds Bob by name prefix. Bob is no op, so his own /adminkit is refused.
        String out = play("join Al op", "join Bob", "Al /adminkit bo frost", "Bob /kit", "Bob /adminkit Bob apex",
                "Al /adminkit Bob", "Al /adminkit Cy tank", "Al /adminkit Bob x");
        assertShows(out, "[Al] Set Bob's kit to Frost", "[Bob] Your kit has been set to Frost",
                "[Bob] Frost Class", "[Bob] No permission.", "[Al] Usage: /adminkit",
                "[Al] Player not found.", "[Al] Invalid kit name.");
    }

    @Test
    void tabCompletesBothCommands() throws Exception {
        // Tab lines are split with limit -1, so the trailing space gives an empty last argument.
        String out = play("join Al", "join Bob", "tab Al /kit ", "tab Al /kit info a", "tab console /adminkit b",
                "tab console /adminkit Bob T");
        assertShows(out, "Completions: [info, list, essences]", "Completions: [assassin, apex]",
                "Completions: [Bob]", "Completions: [tank]");
    }

    @Test
    void joinGivesAnAssignableClassAndTheTokenRerollsIt() throws Exception {
        // The first use has no token in hand and rerolls nothing. A single Tank header shows the
        // second /kit sees the new class.
        String out = play("join Bob", "console /adminkit Bob tank", "use Bob", "Bob /kit", "craft Bob" + CRAFT,
                "use Bob", "hand Bob", "Bob /kit");
        assertTrue(out.contains("[Bob] You have been given the ") && !out.contains("the Apex class"), out);
        assertEquals(1, count(out, "rerolled to"), out);
        assertEquals(1, count(out, "\\[Bob] Tank Class"), out);
        assertShows(out, "Bob's hand: empty");
    }

    @Test
    void killsCollectEachEssenceOnceAndAllNineMakeApex() throws Exception {
        List<String> lines = new ArrayList<>(List.of("join Al", "join Bob", "console /adminkit Bob assassin",
                "kill Al Bob", "kill Al Bob", "Al /kit essences", "console /adminkit Bob apex", "kill Al Bob"));
        for (KitType type : KitType.assignableValues()) {
            lines.addAll(List.of("console /adminkit Bob " + type, "kill Al Bob"));
        }
        lines.add("Al /kit");
        String out = play(lines.toArray(String[]::new));
        assertShows(out, "[Al] Essence Collection (1/9)", "[Al]  \u2714 Assassin", "[Al]  \u2718 Tank", "[Al] Apex Class");
        assertEquals(9, count(out, "You collected"), out);
    }

    @Test
    void kitsAndEssencesAreKeptAcrossARestart() throws Exception {
        // Bob is Frost when killed, so Al gains Frost; the second run must read both back from the
        // saved files.
        play("join Al", "join Bob", "console /adminkit Al midas", "console /adminkit Bob frost", "kill Al Bob");
        assertShows(play("join Al", "Al /kit", "Al /kit essences"), "[Al] Midas Class", "[Al]  \u2714 Frost");
    }
}
