/*
 * Scripts /disenchant, which removes one named enchantment from the main-hand item for a dollar
 * price, and its refusals.
 */
package com.welvilin.chickenseconomy;

import static com.welvilin.chickenseconomy.Game.expect;
import static com.welvilin.chickenseconomy.Game.play;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DisenchantTest {
    @TempDir
    Path world;

    @Test
    void removesOneEnchantmentForItsLevels() throws Exception {
        // Sharpness 2 costs $500, twice the $250 that level-1 Unbreaking costs in the next case,
        // so the price follows the levels: 100 + 1000 - 500 = 600. Only Unbreaking stays listed on
        // the sword.
        String out = play(world, """
                join Alice op
                Alice /serverpay Alice 1000
                Alice give minecraft:diamond_sword
                Alice enchant minecraft:sharpness 2
                Alice enchant minecraft:unbreaking 1
                Alice /disenchant minecraft:sharpness
                Alice inv
                Alice /bal
                """);
        expect(out, "sound minecraft:block.grindstone.use", "[Alice] Removed Sharpness for $500",
                "slot 0: minecraft:diamond_sword x1 minecraft:unbreaking 1\n", "[Alice] Alice's balance: $600");
    }

    @Test
    void refusesWhatCannotBeRemoved() throws Exception {
        // Alice keeps the $100 start balance, short of the $250 price. The looting id gets the
        // registry lookup error rather than the item check.
        String out = play(world, """
                join Alice
                Alice /disenchant minecraft:sharpness
                Alice give minecraft:diamond_sword
                Alice /disenchant minecraft:sharpness
                Alice /disenchant minecraft:looting
                Alice enchant minecraft:unbreaking 1
                Alice /disenchant minecraft:unbreaking
                Alice inv
                """);
        expect(out, "[Alice] Hold the item you want to disenchant in your main hand!",
                "[Alice] This item does not have that enchantment.",
                "[Alice] Can't find element 'minecraft:looting' of type 'minecraft:enchantment'",
                "[Alice] Removing this enchantment costs $250. You have insufficient funds!",
                "slot 0: minecraft:diamond_sword x1 minecraft:unbreaking 1");
    }
}
