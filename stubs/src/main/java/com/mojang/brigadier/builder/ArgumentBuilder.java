// Stand-in for Brigadier's ArgumentBuilder: fluent builder of a node and its children.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;

/**
 * Unlike Brigadier's builder, there is no redirect, fork or forward.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> children = new ArrayList<>();
    Command<S> command;
    Predicate<S> requirement = s -> true;
    public T then(ArgumentBuilder<S, ?> argument) { children.add(argument.build()); return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
    protected abstract T getThis();
    public abstract CommandNode<S> build();
    <N extends CommandNode<S>> N withChildren(N node) { children.forEach(node::addChild); return node; }
}
