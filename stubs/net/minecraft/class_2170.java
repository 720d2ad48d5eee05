// Stand-in for Minecraft's CommandManager; its locate only reports what it is asked.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        ArgumentBuilder<class_2168> locate = method_9247("locate");
        for (String category : new String[] {"structure", "biome", "poi"}) {
            locate.then(method_9247(category).then(method_9244("name", StringArgumentType.word()).executes(ctx -> {
                ctx.getSource().output.accept("locate " + category + " " + StringArgumentType.getString(ctx, "name"));
                return 1;
            })));
        }
        dispatcher.register(locate);
        // Each construction replays every listener with null registry access and environment,
        // while Fabric supplies real objects.
        CommandRegistrationCallback.LISTENERS.forEach(callback -> callback.register(dispatcher, null, null));
    }

    public static ArgumentBuilder<class_2168> method_9247(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }
}
