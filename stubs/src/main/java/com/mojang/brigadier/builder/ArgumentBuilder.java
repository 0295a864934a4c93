// Stand-in for Brigadier's ArgumentBuilder, here also the built node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    // Whether the typed word selects this node; an argument node also stores its parsed value.
    protected abstract boolean matches(String word, Map<String, Object> parsed) throws CommandSyntaxException;

    // Runs words[i..] below this node; a child whose requirement fails for the source is as if absent.
    public int execute(String[] words, int i, S source, Map<String, Object> parsed) throws CommandSyntaxException {
        if (i == words.length && command != null) {
            return command.run(new CommandContext<>(source, parsed));
        }
        for (ArgumentBuilder<S, ?> child : arguments) {
            if (i < words.length && child.requirement.test(source) && child.matches(words[i], parsed)) {
                return child.execute(words, i + 1, source, parsed);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", words));
    }
}
