/*
 * Scripts /repair, which restores the held item's durability for a price and plays the anvil
 * sound; the refusals play no such sound.
 */
package com.welvilin.chickenseconomy;

import static com.welvilin.chickenseconomy.Game.expect;
import static com.welvilin.chickenseconomy.Game.play;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RepairTest {
    @TempDir
    Path world;

    @Test
    void repairsTheHeldItemForItsCost() throws Exception {
        // Alice has 100 + 600 = 700. Restoring 400 durability costs $600, which leaves $100, and
        // the sword keeps its Sharpness 2.
        String out = play(world, """
                join Alice op
                Alice /serverpay Alice 600
                Alice give minecraft:diamond_sword
                Alice enchant minecraft:sharpness 2
                Alice /damageitem 400
                Alice /repair
                Alice inv
                Alice /bal
                """);
        expect(out, "sound minecraft:block.anvil.use", "[Alice] Repaired Diamond Sword (+400 durability) for $600",
                "slot 0: minecraft:diamond_sword x1 minecraft:sharpness 2\n", "[Alice] Alice's balance: $100");
    }

    @Test
    void refusesWhatCannotOrNeedNotBeRepaired() throws Exception {
        // The diamond sits in slot 0, so the sword goes to slot 1 and hold 1 selects it. One point
        // of damage already costs $251, more than the $100 balance, so the damage stays.
        String out = play(world, """
                join Alice op
                Alice /repair
                Alice give minecraft:diamond
                Alice /repair
                Alice give minecraft:diamond_sword
                Alice hold 1
                Alice /repair
                Alice /damageitem 1
                Alice /repair
                Alice inv
                """);
        expect(out, "[Alice] Hold the damaged item you want to repair in your main hand!",
                "[Alice] This item cannot be damaged or repaired!", "[Alice] This item is already at full durability!",
                "[Alice] Repairing this item costs $251 (Durability needed: 1). You have insufficient funds!",
                "slot 1: minecraft:diamond_sword x1 damage 1");
        assertFalse(out.contains("anvil"));
    }
}
