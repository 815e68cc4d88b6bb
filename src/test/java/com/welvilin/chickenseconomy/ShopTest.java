/*
 * Scripts chest shops. A player or op sets a mode, item, amount and price with a command, then
 * binds them to a chest by using it; later uses by others trade, and sneaking uses open the chest
 * or trade in bulk. The cases cover player shops paid by their owner, server shops with no stock
 * or owner money, who may bind or break a shop, and the item and text shown to nearby players,
 * including after a restart.
 */
package com.welvilin.chickenseconomy;

import static com.welvilin.chickenseconomy.Game.expect;
import static com.welvilin.chickenseconomy.Game.play;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShopTest {
    /**
     * Binds a BUY shop at 0 64 0, where Alice's chest of 10 diamonds sells 4 at a time for $10.
     */
    private static final String ALICE_SELLS_DIAMONDS = """
            join Alice
            join Bob
            join Op op
            chest 0 64 0 minecraft:diamond 10
            Alice /chickenshop buy minecraft:diamond 4 10
            Alice use 0 64 0
            """;

    @TempDir
    Path world;

    @Test
    void playerShopSellsFromItsChest() throws Exception {
        // Bob's purchase moves 4 diamonds, leaving 6 in the chest, and $10 passes from Bob to
        // Alice.
        String out = play(world, ALICE_SELLS_DIAMONDS + "Bob use 0 64 0\npeek 0 64 0\nBob inv\nAlice /bal\nBob /bal\n");
        expect(out, "[Alice] Shop configured: BUY 4x Diamond for $10", "[Alice] [Player Shop] successfully bound to chest!",
                "[Bob] Purchased 4x Diamond for $10", "slot 0: minecraft:diamond x6", "slot 0: minecraft:diamond x4",
                "[Alice] Alice's balance: $110", "[Bob] Bob's balance: $90");
    }

    @Test
    void playerShopBuysIntoItsChest() throws Exception {
        // A SELL shop takes items from customers into its chest and pays with the owner's money.
        // After the first sale Alice has $70 and Bob has 7 emeralds; the sneaking use sells two
        // more lots for $60, leaving Bob 3, the chest 6 and Alice $10.
        String out = play(world, """
                join Alice
                join Bob
                chest 2 64 0
                Alice /chickenshop sell minecraft:emerald 2 30
                Alice use 2 64 0
                Bob give minecraft:emerald 9
                Bob use 2 64 0
                Bob use 2 64 0 sneak
                peek 2 64 0
                Bob inv
                Alice /bal
                """);
        expect(out, "[Bob] Sold 2x Emerald for $30", "[Bob] Sold 4x Emerald for $60", "slot 0: minecraft:emerald x6",
                "slot 0: minecraft:emerald x3", "[Alice] Alice's balance: $10");
    }

    @Test
    void serverShopTradesWithoutStockOrOwner() throws Exception {
        // Bob's first use finds no diamonds to sell. Buying 2 for $60 leaves him $40, too little
        // for a second lot. Each sale then pays $5, and the sneaking one sells his last diamond,
        // for $50 in all.
        String out = play(world, """
                join Op op
                join Bob
                chest 4 64 0
                chest 6 64 0
                Op /chickenservershop buy minecraft:diamond 2 60
                Op use 4 64 0
                Op /chickenservershop sell minecraft:diamond 1 5
                Op use 6 64 0
                Bob use 6 64 0
                Bob use 4 64 0
                Bob use 4 64 0
                Bob use 6 64 0
                Bob use 6 64 0 sneak
                Op use 4 64 0 sneak
                Bob /bal
                """);
        expect(out, "[Op] [ADMIN] Server Shop configured: BUY 2x Diamond for $60", "[Op] [Server Shop] successfully bound to chest!",
                "[Bob] You need at least 1x Diamond to sell!", "[Bob] Purchased 2x Diamond from Server for $60",
                "[Bob] You need $60 to buy this!", "[Bob] Sold 1x Diamond to Server for $5", "[Bob] Sold 1x Diamond to Server for $5",
                "[Op] the chest at 4 64 0 opens", "[Bob] Bob's balance: $50");
    }

    @Test
    void refusesWhatTheShopCannotDo() throws Exception {
        // Each chest fails a different check: 3 diamonds cannot fill a lot of 4, $150 exceeds
        // Bob's $100, a $101 payout exceeds Alice's $100, and 1728 diamonds (27 stacks of 64) fill
        // all 27 chest slots. Alice's plain use only prints a hint, while her sneaking use opens
        // the chest.
        String out = play(world, """
                join Alice
                join Bob
                chest 0 64 0 minecraft:diamond 3
                Alice /chickenshop buy minecraft:diamond 4 10
                Alice use 0 64 0
                chest 2 64 0 minecraft:diamond 1
                Alice /chickenshop buy minecraft:diamond 1 150
                Alice use 2 64 0
                chest 4 64 0
                Alice /chickenshop sell minecraft:emerald 1 101
                Alice use 4 64 0
                chest 6 64 0 minecraft:diamond 1728
                Alice /chickenshop sell minecraft:emerald 1 1
                Alice use 6 64 0
                Bob give minecraft:emerald 1
                Bob use 0 64 0
                Bob use 2 64 0
                Bob use 4 64 0
                Bob use 6 64 0
                Bob use 0 64 0 sneak
                Alice use 0 64 0
                Alice use 0 64 0 sneak
                Alice /chickenshop trade minecraft:diamond 1 1
                """);
        expect(out, "[Bob] This shop is out of stock!", "[Bob] You need $150 to buy this!",
                "[Bob] The owner cannot afford to buy your items right now!", "[Bob] The shop chest does not have enough room!",
                "[Bob] This shop is out of stock!", "[Alice] Shift + Right Click to open and manage your shop.",
                "[Alice] the chest at 0 64 0 opens", "[Alice] Mode must be 'buy' or 'sell'!");
        assertFalse(out.contains("[Bob] the chest"));
    }

    @Test
    void bindsNoOtherPlayersShop() throws Exception {
        // Bob's attempt to bind Alice's chest is refused, and Op still buys on Alice's terms of 4
        // for $10.
        String out = play(world, ALICE_SELLS_DIAMONDS + "Bob /chickenshop buy minecraft:diamond 10 1\nBob use 0 64 0\nOp use 0 64 0\n");
        expect(out, "[Bob] This chest is already someone else's shop!", "[Op] Purchased 4x Diamond for $10");
        assertFalse(out.contains("[Bob] [Player Shop]"));
    }

    @Test
    void onlyOwnersAndAdminsBreakShops() throws Exception {
        // Bob can break neither shop, and even Alice cannot break the server shop; a broken shop
        // is removed, so Bob's last use buys nothing.
        String out = play(world, ALICE_SELLS_DIAMONDS + """
                chest 2 64 0
                Alice /chickenshop buy minecraft:diamond 1 1
                Alice use 2 64 0
                chest 4 64 0
                Op /chickenservershop sell minecraft:diamond 1 5
                Op use 4 64 0
                Bob break 0 64 0
                Bob break 4 64 0
                Alice break 4 64 0
                Alice break 0 64 0
                Op break 2 64 0
                Op break 4 64 0
                Bob use 0 64 0
                """);
        expect(out, "[Bob] You cannot break someone else's shop!", "[Bob] Only admins can break server shops!",
                "[Alice] Only admins can break server shops!", "[Alice] Shop removed.", "Alice broke the block at 0 64 0",
                "[Op] Shop removed.", "Op broke the block at 2 64 0", "[Op] Shop removed.", "Op broke the block at 4 64 0");
        assertFalse(out.contains("Bob broke") || out.contains("Purchased"));
    }

    @Test
    void hologramsFollowTheShopsWithinSixteenBlocks() throws Exception {
        // From 20 64 0, the server shop's centre at x 4.5 is 15.5 blocks away and Alice's at 0.5
        // is 19.5 away, so only the server shop shows. The item floats 1.25 and the text 1.8 above
        // the chest's y of 64.
        String out = play(world, ALICE_SELLS_DIAMONDS + """
                chest 4 64 0
                Op /chickenservershop sell minecraft:emerald 2 5
                Op use 4 64 0
                Bob look
                Bob tp 20 64 0
                Bob look
                Alice break 0 64 0
                Bob tp 0 64 0
                Bob look
                """);
        expect(out, "Bob looks around from 0.0 64.0 0.0", "item minecraft:diamond x1 at 0.50 65.25 0.50",
                "text \"[BUY]\" at 0.50 65.80 0.50", "text \"4x for $10\" at 0.50 65.80 0.50",
                "Bob looks around from 20.0 64.0 0.0", "text \"[SERVER SELL]\" at 4.50 65.80 0.50",
                "Alice broke", "Bob looks around from 0.0 64.0 0.0", "[SERVER SELL]");
        // No [BUY] text appears after Bob moves away, even once he returns, because Alice's shop
        // has been broken.
        assertFalse(out.substring(out.indexOf("from 20.0")).contains("[BUY]"));
        // A new session in the same world shows the server shop's display again and leaves out the
        // removed shop.
        String restarted = play(world, "join Bob\nBob look\n");
        expect(restarted, "item minecraft:emerald x1 at 4.50 65.25 0.50", "text \"2x for $5\"");
        assertFalse(restarted.contains("[BUY]"));
    }
}
