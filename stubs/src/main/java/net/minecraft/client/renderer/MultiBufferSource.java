// Stand-in for Minecraft's MultiBufferSource: collects what a frame draws in the world; endBatch prints it.
package net.minecraft.client.renderer;

import standin.Launcher;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    void add(String drawn);

    class BufferSource implements MultiBufferSource {
        private final List<String> batch = new ArrayList<>();

        @Override
        public void add(String drawn) { batch.add(drawn); }

        public void m_109911_() {
            batch.forEach(Launcher.out::println);
            batch.clear();
        }
    }
}
