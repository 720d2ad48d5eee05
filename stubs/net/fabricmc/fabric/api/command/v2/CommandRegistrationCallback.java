// Stand-in for Fabric API's CommandRegistrationCallback and its event.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2168;

public interface CommandRegistrationCallback {

    List<CommandRegistrationCallback> LISTENERS = new ArrayList<>();

    Event EVENT = LISTENERS::add;

    /**
     * These are typed as Object here, while Fabric passes registry access and environment objects.
     */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);

    interface Event {

        void register(CommandRegistrationCallback callback);
    }
}
