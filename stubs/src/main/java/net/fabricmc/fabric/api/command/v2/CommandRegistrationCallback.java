// Stand-in for Fabric API's CommandRegistrationCallback; registry access and environment are null.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandSourceStack;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess, environment) ->
            listeners.forEach(l -> l.register(dispatcher, registryAccess, environment)));

    void register(CommandDispatcher<CommandSourceStack> dispatcher, Object registryAccess, Object environment);
}
