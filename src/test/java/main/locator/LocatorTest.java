/*
 * Drives the locator command through the stubbed server and checks how it takes emeralds. Each
 * test builds a player whose inventory holds emerald stacks of given sizes, runs a command line
 * through a fresh server's dispatcher, and then compares the returned result, the remaining stack
 * counts and the messages sent to the command source. The static block must run before any server
 * is built, because the stub command manager hands its dispatcher to registered callbacks only
 * when it is constructed.
 */
package main.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class LocatorTest {

    /**
     * Collects every message the command source outputs; a test may swap in an immutable list so
     * that the locate report throws.
     */
    private List<String> messages = new ArrayList<>();

    static {
        new Locator().onInitialize();
    }

    private static class_3222 player(int... emeralds) {
        class_3222 player = new class_3222();
        for (int count : emeralds) player.method_31548().field_7547.add(new class_1799(class_1802.field_8687, count));
        return player;
    }

    private static List<Integer> counts(class_3222 player) {
        return player.method_31548().field_7547.stream().map(class_1799::method_7947).toList();
    }

    private int run(String command, class_3222 player) throws Exception {
        MinecraftServer server = new MinecraftServer();
        return server.method_3734().method_9235().execute(command, new class_2168(server, player, messages::add));
    }

    @Test
    void paysAcrossStacksInOrderAndRunsLocate() throws Exception {
        class_3222 player = player(2, 4, 1);
        // The non-emerald stack of five at index 1 must be skipped: a cost of 3 takes 2 from the
        // first stack and 1 from the third, leaving 0, 5, 3, 1.
        player.method_31548().field_7547.add(1, new class_1799(new class_1792(), 5));
        assertEquals(1, run("locator structure village", player));
        assertEquals(List.of(0, 5, 3, 1), counts(player));
        assertEquals(List.of("locate structure village"), messages);
    }

    @Test
    void keepsEmeraldsWhenLocateFails() {
        class_3222 player = player(3);
        messages = List.of(); // locate throws on its report
        assertThrows(UnsupportedOperationException.class, () -> run("locator structure village", player));
        // The single stack still holds 3, so the throwing locate must leave payment undone.
        assertEquals(List.of(3), counts(player));
    }

    @Test
    void refusesWithTooFewEmeralds() throws Exception {
        class_3222 player = player(9);
        assertEquals(0, run("locator structure stronghold", player));
        assertEquals(List.of(9), counts(player));
        assertEquals(List.of("You need 10 emeralds to locate structure 'stronghold'."), messages);
    }

    @ParameterizedTest
    @CsvSource({"biome Mushroom_Fields, 7", "structure nowhere, 5", "biome nowhere, 3", "poi nowhere, 2"})
    void exactCostFromTableInAnyCaseElseBase(String target, int cost) throws Exception {
        // The player holds exactly the cost, so success leaves one stack at 0; 'Mushroom_Fields'
        // gets its table price despite its case.
        class_3222 player = player(cost);
        assertEquals(1, run("locator " + target, player));
        assertEquals(List.of(0), counts(player));
    }
}
