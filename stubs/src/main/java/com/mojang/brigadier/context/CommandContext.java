// Stand-in for Brigadier's CommandContext: source and arguments of a command run.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;
    private final Command<S> command;
    public CommandContext(S source, Map<String, Object> arguments, Command<S> command) { this.source = source; this.arguments = arguments; this.command = command; }
    public S getSource() { return source; }
    public Command<S> getCommand() { return command; }

    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        // Wrong or primitive classes throw ClassCastException; Brigadier boxes primitives and
        // throws IllegalArgumentException.
        return clazz.cast(arguments.get(name));
    }
}
