/*
 * Drives the mod end to end by starting standin.Launcher in a separate JVM for each run, feeding
 * it a script of input lines and checking the text it prints. run stores the merged stdout and
 * stderr in the shared output field, and has and count search that field, so run must come before
 * either and a later run replaces the earlier text. The tests script jumps, ticks, item and mount
 * changes and /gartavex commands, then check the printed packets, motion and fall values,
 * particles, chat replies and wing poses. The last test instead calls two helper classes inside
 * this JVM with System.out redirected.
 */
package com.gartavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

// Each feature runs through the stand-in host as a player would: a child java process, lines in, output read.
class GartaVexTest {
    /**
     * Prefix of the printed serverbound fly packet; tests append true] or false] and count the
     * matches to see how often flight starts and stops.
     */
    private static final String FLY = "packet to server: gartavex:fly (1 byte) GartaVexPayload[flying=";
    /**
     * Start of the particle list in a tick line, left without its closing bracket so a test can
     * add "]" to require that nothing else was sent.
     */
    private static final String PARTICLES = "sent [1 minecraft:heart, 2 minecraft:happy_villager, 1 minecraft:flame";
    /**
     * Start of the wing line as SubmitNodeCollector writes it: texture, whether the resource
     * exists, then the left_wing yRot, which tests complete with exact angles.
     */
    private static final String WINGS = "wings [gartavex:textures/entity/pig_wings.png (found) left_wing yRot ";
    /**
     * Text printed by the last run, read by has and count.
     */
    private String output;

    /**
     * Builds a fresh JVM on this test classpath, adds args as launcher arguments, writes the whole
     * script and closes stdin to end it, then reads everything the child printed.
     */
    private void run(String input, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of("java", "-cp", System.getProperty("java.class.path"), "standin.Launcher"));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getOutputStream().write(input.getBytes());
        process.getOutputStream().close();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
        // Exit code 0 is not enough: any ERROR, or the text error: java, fails the run, while
        // other error: lines such as command failures are allowed because tests expect them.
        assertTrue(!output.contains("ERROR") && !output.contains("error: java"), output);
    }

    // The texts must stand in the output, or in the line of tick n when n > 0.
    private void has(int n, String... texts) {
        // In multiline mode this matches one whole line; the ": " after n keeps has(5) from
        // matching a tick 50 line.
        var tick = Pattern.compile("^tick " + n + ": .*$", Pattern.MULTILINE).matcher(output);
        // n of 0 searches the whole output, and a missing tick line leaves an empty string, so
        // every expected text then fails.
        String in = n == 0 ? output : tick.find() ? tick.group() : "";
        for (String text : texts) {
            assertTrue(in.contains(text), text + "\n" + output);
        }
    }

    private int count(String text) {
        // Limit -1 keeps trailing empty pieces, so pieces minus one is the number of occurrences
        // even at the end of the output: a text seen twice gives three pieces. Pattern.quote keeps
        // the brackets in FLY literal.
        return output.split(Pattern.quote(text), -1).length - 1;
    }

    @Test
    void hostLoadsTheModThroughMixin() throws Exception {
        run("tick\n");
        has(0, "main entrypoint com.gartavex.GartaVex from the mixin-transforming loader", "GartaVex: PigWingsFeatureRenderer successfully added.");
        // With no input nothing flies, so the first tick sends nothing and draws no wings.
        has(1, "sent []; wings not drawn");
    }

    @Test
    void heldJumpFliesAlongTheLookUntilReleased() throws Exception {
        run("jump\ntick 5\nrelease\ntick\n");
        // Jump held for five ticks gives exactly one start packet, one launch sound and, after
        // release, one stop packet.
        assertEquals(List.of(1, 1, 1), List.of(count(FLY + "true]"), count(FLY + "false]"), count("sound")));
        has(5, "motion (0.00, 0.00, 1.50) fall 0.00; " + PARTICLES + ", sound minecraft:entity.firework_rocket.launch PLAYERS");
        // After release at tick 6, y drops to -0.08 while z keeps 1.50.
        has(6, "motion (0.00, -0.08, 1.50) fall 0.00; sent []");
    }

    @Test
    void droppingTheRodOrDismountingStopsFlight() throws Exception {
        run("jump\ntick\ndrop\ntick\nhold\ntick\ndismount\ntick\n");
        // Two starts and two stops: flight ends on drop, restarts once the rod is held again, and
        // ends again on dismount.
        assertEquals(List.of(2, 2), List.of(count(FLY + "true]"), count(FLY + "false]")));
        has(2, "sent []; wings not drawn");
        has(3, PARTICLES);
        has(4, "sent []; wings not drawn");
    }

    @Test
    void fallDistanceIsClearedUnlessFallDamageIsOn() throws Exception {
        run("tick 2\n/gartavex toggle falldamage\ntick 2\n/gartavex toggle falldamage\ntick\n");
        has(0, "fall damage ENABLED!", "fall damage DISABLED!");
        has(2, "fall 0.00;");
        // Only while fall damage is on does fall distance build (0.40 at tick 4); toggling it off
        // clears it again at tick 5.
        has(4, "fall 0.40;");
        has(5, "fall 0.00;");
    }

    @Test
    void toggleDisablesFlightAndSkipsThePlayerUntilEnabled() throws Exception {
        run("jump\ntick\n/gartavex toggle\ntick 2\n/gartavex toggle\nrelease\ntick\njump\ntick\n");
        has(0, "Flight ability DISABLED!", "Flight ability ENABLED!");
        // While flight is disabled the player is skipped, so fall distance builds to 0.08 by tick
        // 3; re-enabling clears it at tick 4 even though jump was released.
        has(3, "fall 0.08; sent []");
        has(4, "fall 0.00; sent []");
        has(5, PARTICLES);
    }

    @Test
    void speedScalesFlightAndRefusesOtherValues() throws Exception {
        run("/gartavex toggle speed 0.5\njump\n/gartavex toggle speed 2\n/gartavex toggle speed\ntick\n");
        has(0, "speed multiplier set to: 0.5", "error: Float must be from 0.1 to 1.0, found 2",
                "error: Unknown or incomplete command: gartavex toggle speed");
        // Speed 0.5 halves z motion from 1.50 to 0.75; the refused value 2 leaves the multiplier
        // at 0.5.
        has(1, "motion (0.00, 0.00, 0.75)");
    }

    @Test
    void wingToggleReachesTheClientAndHidesTheWings() throws Exception {
        run("jump\n/gartavex toggle wing\ntick\n/gartavex toggle wing\ntick\n");
        has(0, "to client: gartavex:toggle_wings (1 byte) PigWingsTogglePayload[wingsOff=true]\nto Player: [GartaVex] Wings rendering DISABLED!",
                "[wingsOff=false]\nto Player: [GartaVex] Wings rendering ENABLED!");
        // With wings off the tick line ends right after the particle list; turning them back on
        // draws the wings again at tick 2.
        has(1, PARTICLES + "]; wings not drawn");
        has(2, WINGS);
    }

    @Test
    void helpListsTheCommands() throws Exception {
        run("/gartavex help\n");
        // The embedded newlines require these lines to appear consecutively and in this order.
        has(0, "to Player: === GartaVex Commands ===\nto Player: /gartavex toggle - Toggles flight ability.\n"
                + "to Player: /gartavex toggle falldamage - Toggles pig fall damage.\n"
                + "to Player: /gartavex toggle speed <0.1-1.0> - Sets flight speed multiplier (default 1.0).\n");
    }

    @Test
    void dedicatedServerLetsOnlyOperatorsAndTheConsoleIn() throws Exception {
        run("/gartavex toggle\nconsole gartavex toggle\nconsole gartavex help\n", "dedicated");
        // A non-operator player finds no gartavex command at all, while the console still reaches
        // it.
        has(0, "to Player: error: Unknown or incomplete command: gartavex toggle\nto console: === GartaVex Commands ===");
        // Naming the player among several op= arguments lets it in.
        run("/gartavex toggle\n", "dedicated", "op=someone", "op=player");
        has(0, "to Player: [GartaVex] Flight ability DISABLED!");
    }

    @Test
    void rejoiningResetsTogglesAndSpeed() throws Exception {
        run("/gartavex toggle speed 0.5\n/gartavex toggle falldamage\n/gartavex toggle\nrejoin\njump\ntick 2\n");
        // After rejoin, speed is back to 1.50, fall damage off and flight on, though all three
        // were changed before.
        has(2, "motion (0.00, 0.00, 1.50) fall 0.00; " + PARTICLES);
    }

    @Test
    void wingsFollowTheBodyAndFlapOnlyWhileFlying() throws Exception {
        run("tick\njump\ntick 2\n");
        has(1, "wings not drawn");
        has(2, WINGS + "-0.004 zRot 0.700");
        // Two flying ticks give different left-wing angles, so the wings move from tick to tick.
        has(3, WINGS + "-0.111 zRot 0.473");
    }

    @Test
    void inspectionHelpersRunAgainstTheStandIns() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        TestInspect.main(new String[0]);
        // Restored before asserting so that a failure message prints normally.
        System.setOut(out);
        assertEquals("boolean isPlayer params: 0\n", printed.toString());
        // Passes as long as check returns without throwing.
        TestPerm.check(new ServerPlayer(null, "Player"));
    }
}
