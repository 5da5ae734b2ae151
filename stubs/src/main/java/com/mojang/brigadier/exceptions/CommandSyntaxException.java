// Stand-in for Brigadier's CommandSyntaxException: an input error and its position.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;
    public CommandSyntaxException(String message, String input, int cursor) { super(message); this.input = input; this.cursor = cursor; }
    public int getCursor() { return cursor; }

    public String getMessage() {
        // Brigadier also omits context for a negative cursor; substring throws here.
        if (input == null) return super.getMessage();
        return super.getMessage() + " at position " + cursor + ": " + (cursor > 10 ? "..." : "") + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }
}
