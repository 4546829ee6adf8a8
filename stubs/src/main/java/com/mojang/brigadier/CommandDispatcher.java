// Stand-in for brigadier's CommandDispatcher: the registered literal commands, run by their first word.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new LinkedHashMap<>();

    /** Adds the literal (a later registration of the same literal replaces the command). */
    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command.getCommand());
    }

    /** Runs the command named by the input's first word; unknown, or a literal without executes, throws. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String trimmed = input.trim();
        int space = trimmed.indexOf(' ');
        String literal = space < 0 ? trimmed : trimmed.substring(0, space);
        Command<S> command = commands.get(literal);
        if (command == null) {
            throw new CommandSyntaxException(commands.containsKey(literal) ? "Incomplete command" : "Unknown command: " + literal);
        }
        if (space >= 0) {
            throw new CommandSyntaxException("Incorrect argument for command: " + trimmed.substring(space + 1));
        }
        return command.run(new CommandContext<>(source));
    }
}
