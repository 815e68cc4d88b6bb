// Stand-in for Brigadier's LongArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LongArgumentType implements ArgumentType<Long> {
    private final long minimum;
    private final long maximum;

    private LongArgumentType(long minimum, long maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static LongArgumentType longArg(long min) { return longArg(min, Long.MAX_VALUE); }
    public static LongArgumentType longArg(long min, long max) { return new LongArgumentType(min, max); }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }

    @Override
    public Long parse(StringReader reader) throws CommandSyntaxException {
        return inBounds("Long", reader, reader.readLong(), minimum, maximum);
    }

    static long inBounds(String kind, StringReader reader, long value, long minimum, long maximum) throws CommandSyntaxException {
        // Leaves the cursor after the number when out of bounds; Brigadier moves it back to where
        // the number starts before throwing.
        if (value >= minimum && value <= maximum) return value;
        String side = value < minimum ? "less than " + minimum : "more than " + maximum;
        throw new CommandSyntaxException(kind + " must not be " + side + ", found " + value, reader);
    }
}
