// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // Appends the builder as given; Brigadier merges it with a registered literal of the same
        // name.
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        return parse(roots, reader, context).run(context);
    }

    // Like Brigadier: a node the source may not use is not there; a matching literal or argument is followed
    // without going back; an argument's own error wins over "unknown".
    private Command<S> parse(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.getRequirement().test(context.getSource())) continue;
            reader.setCursor(start);
            try {
                if (!node.parse(reader, context)) continue;
            } catch (CommandSyntaxException e) {
                error = e;
                continue;
            }
            if (!reader.canRead()) {
                if (node.getCommand() != null) return node.getCommand();
                throw new CommandSyntaxException(CommandSyntaxException.UNKNOWN_COMMAND, reader);
            }
            // Skips one character unchecked; Brigadier requires a space there and otherwise
            // reports an expected separator.
            reader.skip();
            return parse(node.getArguments(), reader, context);
        }
        reader.setCursor(start);
        if (error != null) throw error;
        throw new CommandSyntaxException(start == 0 ? CommandSyntaxException.UNKNOWN_COMMAND : "Incorrect argument for command", reader);
    }
}
