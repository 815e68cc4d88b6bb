/*
 * Scripts trades between players. A request and its acceptance open a trade screen for each side,
 * where items moved in by shift-click and a typed dollar amount make up each offer. The swap
 * happens once both players lock in; changing an offer, closing the screen or a balance that no
 * longer covers the offer cancels the lock or the offer. The screen dumps place a player's own
 * offer at 151,67 and the partner's at 245,67.
 */
package com.welvilin.chickenseconomy;

import static com.welvilin.chickenseconomy.Game.expect;
import static com.welvilin.chickenseconomy.Game.play;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TradeTest {
    private static final String OPEN_TRADE = """
            join Alice
            join Bob
            Alice give minecraft:diamond 5
            Bob give minecraft:emerald 3
            Alice /trade Bob
            Bob /trade accept Alice
            Alice shift-click 35
            Bob shift-click 35
            """;

    @TempDir
    Path world;

    @Test
    void tradesItemsAndMoneyWhenBothLockIn() throws Exception {
        // Bob's typed 500 shows to Alice as $100, his whole balance. After he changes it to 10,
        // both lock in again, so Alice ends at 100 - 40 + 10 = 70 and Bob at 100 - 10 + 40 = 130.
        String out = play(world, OPEN_TRADE + """
                Alice type 40
                Bob type 500
                Alice press Lock In
                Bob screen
                Alice screen
                Bob type 10
                Bob press Lock In
                Alice press Lock In
                Alice inv
                Bob inv
                Alice /bal
                Bob /bal
                """);
        expect(out, "[Alice] Trade request sent to Bob", "[Bob] Alice wants to trade! Run /trade accept Alice",
                "[Alice] screen opens: Trading with Bob", "[Bob] screen opens: Trading with Alice",
                "item minecraft:diamond x5 at 245,67", "item minecraft:emerald x3 at 151,67", "text \"Your Offer\" at 138,51",
                "text \"Their Offer\" at 222,51", "text \"$40\"", "text \"[READY]\"",
                "text \"Locked\"", "item minecraft:diamond x5 at 151,67", "text \"$100\"",
                "[Alice] screen closes", "[Bob] screen closes", "slot 0: minecraft:emerald x3", "slot 0: minecraft:diamond x5",
                "[Alice] Alice's balance: $70", "[Bob] Bob's balance: $130");
    }

    @Test
    void acceptsOnlyAPendingRequestFromAnother() throws Exception {
        String out = play(world, """
                join Alice
                join Bob
                join Carol
                Alice /trade Alice
                Bob /trade accept Alice
                Alice /trade Bob
                Carol /trade accept Alice
                """);
        // Carol's accept fails because the pending request names Bob.
        expect(out, "[Alice] You cannot trade with yourself!", "[Bob] No pending request from that player!",
                "[Alice] Trade request sent to Bob", "[Carol] No pending request from that player!");
        assertFalse(out.contains("screen opens"));
    }

    @Test
    void aChangedOfferClearsBothReadyMarks() throws Exception {
        // Each change by Bob clears Alice's lock, so her screen shows Lock In again. Bob takes his
        // emeralds back before the final lock, so he ends up with them and pays only $7.
        String out = play(world, OPEN_TRADE + """
                Alice press Lock In
                Bob type 7
                Bob press Lock In
                Alice screen
                Bob press Locked
                Alice press Lock In
                Bob shift-click 4
                Bob press Lock In
                Alice screen
                Alice press Lock In
                Bob inv
                Bob /bal
                """);
        expect(out, "text \"Lock In\"", "text \"$7\"", "text \"[READY]\"", "text \"Lock In\"", "text \"$7\"", "text \"[READY]\"",
                "[Bob] screen closes", "slot 8: minecraft:emerald x3", "[Bob] Bob's balance: $93");
        // Each dump of Alice's screen comes after a change by Bob, so her button never reads
        // Locked.
        assertFalse(out.substring(0, out.indexOf("[Bob] screen closes")).contains("text \"Locked\""));
    }

    @Test
    void offersAboveAShortReachThePartnerWhole() throws Exception {
        // 100 + 49900 gives Alice 50000; her offer of 40000 is above a short's 32767 limit yet
        // reaches Bob whole.
        String out = play(world, """
                join Alice op
                join Bob
                Alice /serverpay Alice 49900
                Alice /trade Bob
                Bob /trade accept Alice
                Alice type 40000
                Bob screen
                """);
        expect(out, "text \"$40000\"");
    }

    @Test
    void refusesATradeThatABalanceNoLongerCovers() throws Exception {
        // The $50 payment leaves $50 against a $100 offer, so locking in does not trade: Alice's
        // lock is cleared, Bob shows as waiting and the screens stay open.
        String out = play(world, OPEN_TRADE + """
                Alice type 100
                Alice /pay Bob 50
                Alice press Lock In
                Bob press Lock In
                Alice screen
                Alice /bal
                """);
        expect(out, "[Alice] Sent $50 to Bob", "text \"Lock In\"", "item minecraft:emerald x3 at 245,67", "text \"[WAITING]\"",
                "[Alice] Alice's balance: $50");
        assertFalse(out.contains("screen closes"));
    }

    @Test
    void givesOfferedItemsBackAndWithdrawsTheOfferOnClose() throws Exception {
        // Closing returns Alice's diamonds and sets her offer to $0 on Bob's side, so Bob's lock
        // trades nothing and Alice keeps $100.
        String out = play(world, OPEN_TRADE + """
                Alice type 30
                Alice press Lock In
                Alice close
                Alice inv
                Bob press Lock In
                Bob screen
                Bob close
                Bob inv
                Alice /bal
                """);
        expect(out, "[Alice] screen closes", "slot 0: minecraft:diamond x5", "text \"$0\"", "text \"[WAITING]\"", "[Bob] screen closes",
                "slot 0: minecraft:emerald x3", "[Alice] Alice's balance: $100");
    }

    @Test
    void offerSlotsTakeOnlyTheirOwnersItems() throws Exception {
        // Bob's first shift-click moves none of Alice's diamonds, and his new emerald joins his
        // offer: 3 + 1 = 4.
        String out = play(world, OPEN_TRADE + "Bob shift-click 0\nBob give minecraft:emerald 1\nBob shift-click 35\nBob screen\n");
        expect(out, "item minecraft:diamond x5 at 245,67", "item minecraft:emerald x4 at 151,67");
        // No position starting with 1, such as Bob's own offer at 151, may show the five diamonds.
        assertFalse(out.contains("item minecraft:diamond x5 at 1"));
    }
}
