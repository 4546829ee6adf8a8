// Stand-in for Minecraft's net.minecraft.server.command.CommandManager: a server's brigadier dispatcher.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** A new dispatcher; CommandRegistrationCallback lets every mod register its commands into it. */
    public class_2170(class_5364 environment) {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { // literal
        return LiteralArgumentBuilder.literal(literal);
    }

    /** Runs the command (a leading "/" is dropped); a bad command tells the source the error and gives 0. */
    public int execute(class_2168 source, String command) { // executeWithPrefix
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.sendError(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    // Stand-in for Minecraft's net.minecraft.server.command.CommandManager$RegistrationEnvironment.
    public enum class_5364 {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
