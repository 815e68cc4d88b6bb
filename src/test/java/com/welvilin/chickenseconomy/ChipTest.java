/*
 * Scripts chip exchanges: buying and selling at a fixed price, the refusals, what happens when the
 * inventory is full, and how pirate discs stack.
 */
package com.welvilin.chickenseconomy;

import static com.welvilin.chickenseconomy.Game.expect;
import static com.welvilin.chickenseconomy.Game.play;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChipTest {
    @TempDir
    Path world;

    @Test
    void buysAndSellsChips() throws Exception {
        // Three chips cost $75 and two sell for $50, so $25 each way: 100 - 75 + 50 leaves $75 and
        // one chip.
        String out = play(world, """
                join Alice
                Alice /chip buy 3
                Alice inv
                Alice /chip sell 2
                Alice inv
                Alice /bal
                """);
        expect(out, "[Alice] Bought 3 for $75", "slot 0: chickenseconomy:chip x3",
                "[Alice] Successfully sold $50 worth of chips.", "slot 0: chickenseconomy:chip x1", "[Alice] Alice's balance: $75");
    }

    @Test
    void refusesOrDropsWhereTheRulesSay() throws Exception {
        // Buying 5 would cost $125, above the $100 balance. 2304 emeralds are 36 stacks of 64,
        // filling the 36 main inventory slots, so the two chips bought next are dropped but still
        // charged: 100 - 50 = 50.
        String out = play(world, """
                join Alice
                Alice /chip
                Alice /chip buy 0
                Alice /chip buy 5
                Alice /chip sell 1
                Alice give minecraft:emerald 2304
                Alice /chip buy 2
                Alice /bal
                """);
        expect(out, "[Alice] Use /chip [buy/sell] to exchange your money for chips.",
                "[Alice] Long must not be less than 1, found 0", "[Alice] You have insufficient funds",
                "[Alice] You do not have enough chips.", "Alice dropped 2 chickenseconomy:chip", "[Alice] Bought 2 for $50",
                "[Alice] Alice's balance: $50");
    }

    @Test
    void pirateDiscsStackToOne() throws Exception {
        // Two discs end up in two slots of one each.
        String out = play(world, "join Alice\nAlice give chickenseconomy:pirate_disc 2\nAlice inv\n");
        expect(out, "[Alice] Gave 2 [Pirate Disc] to Alice", "slot 0: chickenseconomy:pirate_disc x1", "slot 1: chickenseconomy:pirate_disc x1");
    }
}
