// Stand-in for Brigadier's CommandDispatcher, which cannot be had here; only the members this mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Runs the command of the first full path found depth-first, with only source, input and
     * arguments in its context; Brigadier's own dispatcher also follows redirects and forks, which
     * this stub never does.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new HashMap<>();
        CommandSyntaxException[] error = new CommandSyntaxException[1];
        int[] errorPos = {-1};
        CommandNode<S> found = parse(root, reader, source, args, error, errorPos);
        if (found == null) {
            if (error[0] != null) throw error[0];
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().create();
        }
        return found.getCommand().run(new CommandContext<>(source, input, args));
    }

    // Depth-first search; returns the node whose command should run, or null. Leaves args as on the winning path.
    private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args,
                                 CommandSyntaxException[] error, int[] errorPos) {
        int start = reader.getCursor();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            String argName = null;
            Object previous = null;
            if (child instanceof LiteralCommandNode) {
                String word = reader.getRemaining();
                int space = word.indexOf(' ');
                if (space >= 0) word = word.substring(0, space);
                if (!word.equals(child.getName())) continue;
                reader.setCursor(start + word.length());
            } else if (child instanceof ArgumentCommandNode<S, ?> arg) {
                Object value;
                try {
                    value = arg.getType().parse(reader);
                } catch (CommandSyntaxException e) {
                    if (start > errorPos[0]) { error[0] = e; errorPos[0] = start; }
                    continue;
                }
                argName = arg.getName();
                previous = args.put(argName, value);
            } else {
                continue;
            }
            if (!reader.canRead()) {
                if (child.getCommand() != null) return child;
            } else if (reader.peek() == ' ' && reader.canRead(2)) {
                reader.skip();
                CommandNode<S> found = parse(child, reader, source, args, error, errorPos);
                if (found != null) return found;
            }
            if (argName != null) {
                if (previous == null) args.remove(argName); else args.put(argName, previous);
            }
        }
        reader.setCursor(start);
        return null;
    }
}
