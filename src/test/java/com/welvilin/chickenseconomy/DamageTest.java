/*
 * Checks that an op's /damageitem adds damage to the held item, and that it is refused for
 * non-ops, for empty hands and for items that cannot be damaged.
 */
package com.welvilin.chickenseconomy;

import static com.welvilin.chickenseconomy.Game.expect;
import static com.welvilin.chickenseconomy.Game.play;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DamageTest {
    @TempDir
    Path world;

    @Test
    void damagesTheHeldItem() throws Exception {
        String out = play(world, "join Op op\nOp give minecraft:diamond_sword\nOp /damageitem 400\nOp inv\n");
        expect(out, "slot 0: minecraft:diamond_sword x1 damage 400");
    }

    @Test
    void onlyOpsDamageOnlyDamageableItems() throws Exception {
        // Op holds nothing yet, hence the first refusal; the trailing newline shows that Bob's
        // sword line ends with no damage.
        String out = play(world, """
                join Op op
                join Bob
                Bob give minecraft:diamond_sword
                Bob /damageitem 5
                Op /damageitem 5
                Op give minecraft:diamond
                Op /damageitem 5
                Bob inv
                """);
        expect(out, "[Bob] Incorrect argument for command", "[Op] You must hold the item you want damaged in your hand",
                "[Op] This item cannot be damaged", "slot 0: minecraft:diamond_sword x1\n");
    }
}
