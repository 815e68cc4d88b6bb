package com.welvilin.chickenseconomy;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/** Starts the stand-in game's launcher with a test's own lines, each start in a class loader of its own, as a new process would be. */
final class Game {
    static String play(Path world, String lines) throws Exception {
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[entries.length];
        for (int i = 0; i < entries.length; i++) urls[i] = Path.of(entries[i]).toUri().toURL();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The parent is the platform loader, so the game's classes and statics start fresh each
        // call and only the world folder carries over.
        try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
            loader.loadClass("standin.Launcher").getMethod("run", Path.class, BufferedReader.class, PrintStream.class)
                    .invoke(null, world, new BufferedReader(new StringReader(lines)), new PrintStream(out, true, StandardCharsets.UTF_8));
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Asserts that the output holds each line, in this order. */
    static void expect(String output, String... lines) {
        int from = 0;
        for (String line : lines) {
            int at = output.indexOf(line, from);
            assertTrue(at >= 0, "missing, in order: " + line + "\n--- output from there:\n" + output.substring(from));
            // Searching on after the match makes a repeated expected line need a repeated
            // occurrence.
            from = at + line.length();
        }
    }
}
