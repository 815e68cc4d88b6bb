/*
 * Runs scripted sessions through Game.play in a fresh temporary world and checks, in order, the
 * chat lines for player payments, server grants and balance lookups, then that a balance carries
 * over into a second session in the same world.
 */
package com.welvilin.chickenseconomy;

import static com.welvilin.chickenseconomy.Game.expect;
import static com.welvilin.chickenseconomy.Game.play;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BankTest {
    @TempDir
    Path world;

    @Test
    void paysBetweenPlayersAndFromTheServer() throws Exception {
        // Both players start at $100: the grant takes Bob to $150, and his $30 payment leaves Bob
        // $120 and Alice $130.
        String out = play(world, """
                join Alice op
                join Bob
                Alice /serverpay Bob 50
                Bob /pay Alice 30
                Alice /balance Bob
                Alice /bal
                """);
        expect(out, "[Bob] $50 has been added to your account.", "[Alice] Added $50 to Bob's balance.",
                "[Bob] Sent $30 to Alice", "[Alice] Received $30 from Bob",
                "[Alice] Bob's balance: $120", "[Alice] Alice's balance: $130");
    }

    @Test
    void refusesWhatTheRulesForbid() throws Exception {
        // Bob still shows $100 at the end, so none of the refused commands moved money; 101 is one
        // more than his balance.
        String out = play(world, """
                join Alice
                join Bob
                Bob /balance
                Bob /pay Alice 101
                Bob /pay Bob 5
                Bob /serverpay Bob 5
                Bob /balance Alice
                Bob /pay Alice 0
                Bob /bal
                """);
        expect(out, "[Bob] Bob's balance: $100", "[Bob] Insufficient funds!", "[Bob] You cannot pay yourself!",
                "[Bob] Unknown or incomplete command, see below for error", "[Bob] serverpay Bob 5<--[HERE]",
                "[Bob] Incorrect argument for command", "[Bob] Long must not be less than 1, found 0",
                "[Bob] Bob's balance: $100");
    }

    @Test
    void keepsBalancesAcrossARestart() throws Exception {
        play(world, "join Alice op\njoin Bob\nAlice /serverpay Bob 20\nstop\n");
        // This play reuses the world folder of the first one, so Bob's $120 (100 + 20) comes from
        // that earlier session.
        expect(play(world, "join Bob\nBob /bal\n"), "[Bob] Bob's balance: $120");
    }
}
