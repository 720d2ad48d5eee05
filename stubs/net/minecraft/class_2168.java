// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.Consumer;
import net.minecraft.server.MinecraftServer;

public class class_2168 {

    private final MinecraftServer server;
    private final class_3222 player;
    final Consumer<String> output;

    public class_2168(MinecraftServer server, class_3222 player, Consumer<String> output) {
        this.server = server;
        this.player = player;
        this.output = output;
    }

    /**
     * Returns the stored player even when it is null, while Minecraft's throws when the source is
     * not a player.
     */
    public class_3222 method_9207() {
        return player;
    }

    public void method_9213(class_2561 message) {
        output.accept(message.string());
    }

    public MinecraftServer method_9211() {
        return server;
    }
}
