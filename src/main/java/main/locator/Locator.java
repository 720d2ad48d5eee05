/*
 * Adds a /locator command whose three branches (structure, biome, poi) each take a one-word name
 * and charge emeralds before handing the request to the server's own locate command. Each branch
 * calls locate, which prices the target with getCost from the static cost tables, checks the
 * player's inventory with hasEmeralds, runs the command, and then deducts the price with
 * removeEmeralds. The check must come before the run and the deduction after it, because
 * removeEmeralds does not itself stop when the player is short.
 */
package main.locator;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class Locator implements ModInitializer {

    /**
     * Fallback prices used by getCost when a name is not in the matching per-category table, so
     * "structure" + "foo" costs 5 while "structure" + "village" costs 3.
     */
    private static final Map<String, Integer> BASE_COST = Map.of(
            "structure", 5,
            "biome", 3,
            "poi", 2
    );

    /**
     * Keys are lowercase because getCost receives the lowercased name; Map.ofEntries gives an
     * unmodifiable map and throws at class load if a key is repeated.
     */
    private static final Map<String, Integer> STRUCTURE_COSTS = Map.ofEntries(
            Map.entry("ancient_city", 10),
            Map.entry("bastion_remnant", 8),
            Map.entry("buried_treasure", 6),
            Map.entry("end_city", 10),
            Map.entry("fortress", 8),
            Map.entry("mansion", 9),
            Map.entry("monument", 8),
            Map.entry("pillager_outpost", 4),
            Map.entry("ruined_portal", 3),
            Map.entry("shipwreck", 4),
            Map.entry("stronghold", 10),
            Map.entry("village", 3),
            Map.entry("woodland_mansion", 9),

            Map.entry("desert_pyramid", 5),
            Map.entry("igloo", 4),
            Map.entry("jungle_pyramid", 5),
            Map.entry("nether_fossil", 4),
            Map.entry("ocean_ruin", 3),
            Map.entry("swamp_hut", 4),
            Map.entry("trail_ruins", 6),
            Map.entry("trial_chambers", 7)
    );

    /**
     * Biome prices range from 1 to 10; unlisted biome names fall back to the base biome price of
     * 3.
     */
    private static final Map<String, Integer> BIOME_COSTS = Map.ofEntries(
            Map.entry("badlands", 4),
            Map.entry("bamboo_jungle", 5),
            Map.entry("basalt_deltas", 5),
            Map.entry("beach", 1),
            Map.entry("birch_forest", 2),
            Map.entry("cherry_grove", 6),
            Map.entry("cold_ocean", 2),
            Map.entry("crimson_forest", 5),
            Map.entry("dark_forest", 3),
            Map.entry("deep_cold_ocean", 3),
            Map.entry("deep_dark", 6),
            Map.entry("deep_frozen_ocean", 3),
            Map.entry("deep_lukewarm_ocean", 3),
            Map.entry("deep_ocean", 3),
            Map.entry("desert", 2),
            Map.entry("dripstone_caves", 4),
            Map.entry("end_barrens", 5),
            Map.entry("end_highlands", 6),
            Map.entry("end_midlands", 5),
            Map.entry("eroded_badlands", 5),
            Map.entry("flower_forest", 4),
            Map.entry("forest", 1),
            Map.entry("frozen_ocean", 3),
            Map.entry("frozen_peaks", 6),
            Map.entry("frozen_river", 2),
            Map.entry("grove", 4),
            Map.entry("ice_spikes", 6),
            Map.entry("jagged_peaks", 6),
            Map.entry("jungle", 4),
            Map.entry("lukewarm_ocean", 2),
            Map.entry("lush_caves", 5),
            Map.entry("mangrove_swamp", 5),
            Map.entry("meadow", 4),
            Map.entry("mushroom_fields", 7),
            Map.entry("nether_wastes", 3),
            Map.entry("ocean", 1),
            Map.entry("old_growth_birch_forest", 3),
            Map.entry("old_growth_pine_taiga", 3),
            Map.entry("old_growth_spruce_taiga", 3),
            Map.entry("plains", 1),
            Map.entry("river", 1),
            Map.entry("savanna", 3),
            Map.entry("savanna_plateau", 3),
            Map.entry("small_end_islands", 5),
            Map.entry("snowy_beach", 2),
            Map.entry("snowy_plains", 2),
            Map.entry("snowy_slopes", 5),
            Map.entry("snowy_taiga", 3),
            Map.entry("soul_sand_valley", 5),
            Map.entry("sparse_jungle", 4),
            Map.entry("stony_peaks", 5),
            Map.entry("stony_shore", 2),
            Map.entry("sunflower_plains", 2),
            Map.entry("swamp", 2),
            Map.entry("taiga", 2),
            Map.entry("the_end", 6),
            Map.entry("the_void", 10),
            Map.entry("warm_ocean", 2),
            Map.entry("warped_forest", 5),
            Map.entry("windswept_forest", 3),
            Map.entry("windswept_gravelly_hills", 3),
            Map.entry("windswept_hills", 3),
            Map.entry("windswept_savanna", 3),
            Map.entry("wooded_badlands", 4)
    );

    /**
     * Unlisted poi names fall back to the base poi price of 2.
     */
    private static final Map<String, Integer> POI_COSTS = Map.ofEntries(
            Map.entry("cartographer", 3),
            Map.entry("armorer", 3),
            Map.entry("librarian", 3),
            Map.entry("cleric", 3),
            Map.entry("butcher", 3),
            Map.entry("farmer", 2),
            Map.entry("fisherman", 2),
            Map.entry("shepherd", 2),
            Map.entry("toolsmith", 3),
            Map.entry("weaponsmith", 3)
    );

    @Override
    public void onInitialize() {
        // Every branch is registered under the same root literal, and each name argument uses
        // StringArgumentType.word(), so a name cannot contain spaces.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                    class_2170.method_9247("locator")
                            .then(class_2170.method_9247("structure")
                                    .then(class_2170.method_9244("name", StringArgumentType.word())
                                            .executes(ctx -> locate(ctx, "structure", StringArgumentType.getString(ctx, "name")))))
                            .then(class_2170.method_9247("biome")
                                    .then(class_2170.method_9244("name", StringArgumentType.word())
                                            .executes(ctx -> locate(ctx, "biome", StringArgumentType.getString(ctx, "name")))))
                            .then(class_2170.method_9247("poi")
                                    .then(class_2170.method_9244("name", StringArgumentType.word())
                                            .executes(ctx -> locate(ctx, "poi", StringArgumentType.getString(ctx, "name")))))
            );
        });
    }

    /**
     * Returns 0 when the player cannot pay, otherwise the result of the dispatched locate command;
     * the price is looked up with the lowercased name, but the locate command receives the name as
     * typed.
     */
    private static int locate(CommandContext<class_2168> ctx, String category, String name) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        // Taken from the source before any check, so the command relies on a player being behind
        // the source.
        class_3222 player = source.method_9207();

        int cost = getCost(category, name.toLowerCase());
        if (!hasEmeralds(player, cost)) {
            // Sends the refusal as feedback to the source and charges nothing.
            source.method_9213(class_2561.method_43470("You need " + cost + " emeralds to locate " + category + " '" + name + "'."));
            return 0;
        }

        String cmd = String.format("locate %s %s", category, name);
        // The command string is built from the category and raw name and run with the caller's own
        // source, so it carries that source's permissions and output.
        int result = source.method_9211().method_3734().method_9235().execute(cmd, source);

        // Runs only after execute returns, whatever value it returns; if execute throws, no
        // emeralds are removed.
        removeEmeralds(player, cost);
        return result;
    }

    private static int getCost(String category, String name) {
        // The default branch returns 5 and is only reachable if a category other than the three
        // registered ones is passed.
        return switch (category) {
            case "structure" -> STRUCTURE_COSTS.getOrDefault(name, BASE_COST.get("structure"));
            case "biome" -> BIOME_COSTS.getOrDefault(name, BASE_COST.get("biome"));
            case "poi" -> POI_COSTS.getOrDefault(name, BASE_COST.get("poi"));
            default -> 5;
        };
    }

    /**
     * Adds up counts across matching stacks and returns as soon as the running total reaches the
     * cost; for example, stacks of 2 and 4 against a cost of 5 give 2, then 6, which returns true
     * on the second stack.
     */
    private static boolean hasEmeralds(class_3222 player, int cost) {
        int total = 0;
        // Scans field_7547 of the player's inventory, and only that collection; any item that is
        // not the class_1802.field_8687 item is skipped.
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() == class_1802.field_8687) {
                total += stack.method_7947();
                if (total >= cost) return true;
            }
        }
        return false;
    }

    /**
     * Takes the cost out of matching stacks in scan order; with stacks of 2 and 4 and a cost of 5
     * it takes 2 (remaining 3) and then 3 from the second stack, which keeps 1.
     */
    private static void removeEmeralds(class_3222 player, int cost) {
        int remaining = cost;
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() == class_1802.field_8687) {
                // Capping at the remaining amount stops the last stack from losing more than is
                // still owed.
                int take = Math.min(stack.method_7947(), remaining);
                stack.method_7934(take);
                remaining -= take;
                // Without this break, later stacks would still be visited, though with remaining
                // at 0 they would lose nothing; if the stacks run out first, the loop ends with
                // part of the cost unpaid.
                if (remaining <= 0) break;
            }
        }
    }
}
