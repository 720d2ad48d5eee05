// Stand-in for the Minecraft server and Fabric Loader: loads the mod, runs a player's typed commands.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Scanner;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

public class MinecraftServer {

    private final class_2170 commandManager = new class_2170();

    public class_2170 method_3734() {
        return commandManager;
    }

    public static void main(String[] args) throws Exception {
        // Only the first class listed under main is loaded and initialized, once, before any
        // server exists; Fabric Loader runs every listed entrypoint.
        String entrypoint = new String(MinecraftServer.class.getResourceAsStream("/fabric.mod.json").readAllBytes())
                .replaceAll("(?s).*\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\".*", "$1");
        ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();

        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222();
        class_1799 emeralds = new class_1799(class_1802.field_8687, Integer.parseInt(args[0]));
        player.method_31548().field_7547.add(emeralds);
        class_2168 source = new class_2168(server, player, System.out::println);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try {
                System.out.println("result " + server.commandManager.method_9235().execute(in.nextLine(), source)
                        + ", " + emeralds.method_7947() + " emeralds left");
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
