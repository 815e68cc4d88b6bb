// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void load(String... namespaces) throws IOException {
        for (String namespace : namespaces) {
            // Only en_us is read; Minecraft layers the selected language over it.
            var in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
            if (in == null) continue;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                TEXTS.putAll(new Gson().fromJson(reader, Map.class));
            }
        }
    }

    public static String get(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
