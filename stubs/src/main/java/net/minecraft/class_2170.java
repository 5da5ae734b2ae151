// Stand-in for Minecraft's CommandManager: the dispatcher with the few vanilla commands a player needs here, then the mods' commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.server.MinecraftServer;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    /**
     * Reads raw text up to a space, standing in for Minecraft's id, block state and dimension
     * argument types.
     */
    private static final ArgumentType<String> WORD = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    };

    public class_2170(MinecraftServer server) {
        dispatcher.register(method_9247("tick").requires(s -> s.method_9259(2)).then(method_9244("ticks", IntegerArgumentType.integer(1)).executes(ctx -> {
            server.ticker.accept(IntegerArgumentType.getInteger(ctx, "ticks")); return 1;
        })));
        // Only a bare integer here, while Minecraft also accepts day, night, noon, midnight and
        // unit suffixes.
        dispatcher.register(method_9247("time").requires(s -> s.method_9259(2)).then(method_9247("set").then(method_9244("time", IntegerArgumentType.integer(0)).executes(ctx -> {
            int time = IntegerArgumentType.getInteger(ctx, "time");
            for (var world : server.method_3738()) world.method_29199(time);
            ctx.getSource().method_9226(() -> class_2561.method_43470("Set the time to " + time), true); return 1;
        }))));
        // Integer coordinates only, while Minecraft also takes decimals and ~ relative positions.
        dispatcher.register(method_9247("tp").requires(s -> s.method_9259(2))
                .then(xyzThen(z -> z.executes(ctx -> teleport(ctx, ctx.getSource().method_9207().method_51469(), false))
                        .then(method_9244("yaw", IntegerArgumentType.integer()).then(method_9244("pitch", IntegerArgumentType.integer(-90, 90)).executes(ctx -> teleport(ctx, ctx.getSource().method_9207().method_51469(), true))))))
                .then(method_9244("dimension", WORD).then(xyz(ctx -> {
                    // Looks the dimension up by its path; vanilla tp has no dimension argument and
                    // uses execute in for that.
                    var world = server.method_3847(class_5321.method_29179(class_5321.method_29180(new class_2960("dimension")), new class_2960(ctx.getArgument("dimension", String.class))));
                    if (world == null) { ctx.getSource().method_9213(class_2561.method_43470("Unknown dimension")); return 0; }
                    return teleport(ctx, world, false);
                }))));
        dispatcher.register(method_9247("setblock").requires(s -> s.method_9259(2)).then(xyzThen(z -> z.then(method_9244("block", WORD).executes(ctx -> {
            var state = class_3218.parseState(ctx.getArgument("block", String.class));
            if (state == null) { ctx.getSource().method_9213(class_2561.method_43470("Unknown block type '" + ctx.getArgument("block", String.class) + "'")); return 0; }
            var pos = pos(ctx);
            if (!ctx.getSource().method_9207().method_51469().method_8652(pos, state, 2)) { ctx.getSource().method_9213(class_2561.method_43470("Could not set the block")); return 0; }
            ctx.getSource().method_9226(() -> class_2561.method_43470("Changed the block at " + pos.method_23854()), true); return 1;
        })))));
        // No NBT argument here, unlike Minecraft's summon.
        dispatcher.register(method_9247("summon").requires(s -> s.method_9259(2)).then(method_9244("entity", WORD).then(xyz(ctx -> {
            var type = class_7923.field_41177.method_10223(new class_2960(ctx.getArgument("entity", String.class)));
            if (type == null) { ctx.getSource().method_9213(class_2561.method_43470("Unknown entity type")); return 0; }
            var world = ctx.getSource().method_9207().method_51469();
            var entity = type.method_5883(world);
            var pos = pos(ctx);
            entity.method_5808(pos.method_10263() + .5, pos.method_10264(), pos.method_10260() + .5, 0, 0);
            if (!world.method_8649(entity)) { ctx.getSource().method_9213(class_2561.method_43470("Unable to summon entity")); return 0; }
            ctx.getSource().method_9226(() -> class_2561.method_43470("Summoned new " + type.name()), true); return 1;
        }))));
        dispatcher.register(method_9247("raid").requires(s -> s.method_9259(2)).then(xyz(ctx -> {
            var world = ctx.getSource().method_9207().method_51469();
            world.raids.add(new class_3765(world.raids.size() + 1, world, pos(ctx)));
            ctx.getSource().method_9226(() -> class_2561.method_43470("Started a raid at " + pos(ctx).method_23854()), true); return 1;
        })));
        dispatcher.register(method_9247("kill").requires(s -> s.method_9259(2)).executes(ctx -> {
            var player = ctx.getSource().method_9207();
            var source = new class_1282(server.registryManager.<class_8110>method_30530(class_7924.field_42534).method_40290(class_5321.method_29179(class_7924.field_42534, new class_2960("out_of_world"))));
            return player.method_5643(source, Float.MAX_VALUE) ? 1 : 0;
        }));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, class_5364.field_25419);
    }

    private static RequiredArgumentBuilder<class_2168, Integer> xyz(com.mojang.brigadier.Command<class_2168> command) { return xyzThen(z -> z.executes(command)); }
    private static RequiredArgumentBuilder<class_2168, Integer> xyzThen(java.util.function.UnaryOperator<RequiredArgumentBuilder<class_2168, Integer>> z) {
        return method_9244("x", IntegerArgumentType.integer()).then(method_9244("y", IntegerArgumentType.integer()).then(z.apply(method_9244("z", IntegerArgumentType.integer()))));
    }
    private static class_2338 pos(CommandContext<class_2168> ctx) { return new class_2338(IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "y"), IntegerArgumentType.getInteger(ctx, "z")); }
    private static int teleport(CommandContext<class_2168> ctx, class_3218 world, boolean rotated) throws CommandSyntaxException {
        var player = ctx.getSource().method_9207();
        var pos = pos(ctx);
        player.method_14251(world, pos.method_10263() + .5, pos.method_10264(), pos.method_10260() + .5, rotated ? IntegerArgumentType.getInteger(ctx, "yaw") : player.method_36454(),
                rotated ? IntegerArgumentType.getInteger(ctx, "pitch") : player.method_36455());
        ctx.getSource().method_9226(() -> class_2561.method_43470("Teleported to " + pos.method_23854()), true); return 1;
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }
    public int method_44252(class_2168 source, String command) {
        // Strips one leading slash; only syntax errors are caught and reported, while Minecraft
        // also reports any other exception a command throws.
        try { return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source); }
        catch (CommandSyntaxException e) { source.method_9213(class_2561.method_43470(e.getMessage())); return 0; }
    }

    public enum class_5364 { field_25419, field_25420, field_25421 }
}
