// Stand-in for Brigadier's CommandDispatcher: the command tree; parses and runs input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("", null, s -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        var context = parse(root, new StringReader(input), source, new HashMap<>());
        return context.getCommand().run(context);
    }

    private CommandContext<S> parse(CommandNode<S> node, StringReader r, S source, Map<String, Object> args) throws CommandSyntaxException {
        String in = r.getString();
        int start = r.getCursor(), failed = 0;
        if (!r.canRead()) {
            if (node.getCommand() == null) throw new CommandSyntaxException("Unknown command", in, start);
            return new CommandContext<>(source, args, node.getCommand());
        }
        var children = new ArrayList<>(node.getChildren());
        children.sort(Comparator.comparing(c -> c instanceof ArgumentCommandNode));
        CommandSyntaxException best = null;
        // Children are tried depth-first, literals first, and the first one whose whole remaining
        // input parses wins. Brigadier instead parses every relevant child and ranks the results,
        // and it does not try argument children once a literal matches the next word.
        for (CommandNode<S> child : children) {
            String name = child.getName();
            int end = start + name.length();
            var a = new HashMap<>(args);
            r.setCursor(start);
            try {
                if (!child.canUse(source)) continue;
                if (child instanceof ArgumentCommandNode<S, ?> arg) a.put(name, arg.getType().parse(r));
                else if (in.startsWith(name, start) && (in + ' ').charAt(end) == ' ') r.setCursor(end);
                else continue;
                if (r.canRead() && r.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", in, r.getCursor());
                if (r.getCursor() + 1 < in.length()) r.skip();
                return parse(child, r, source, a);
            } catch (CommandSyntaxException e) {
                failed++;
                if (best == null || e.getCursor() > best.getCursor()) best = e;
            }
        }
        throw best != null && (failed == 1 || best.getCursor() > start) ? best : new CommandSyntaxException(start == 0 ? "Unknown command" : "Incorrect argument for command", in, start);
    }
}
