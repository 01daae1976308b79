// Stand-in machinery: the en_us translations of every assets/*/lang/en_us.json on the class path.
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class Lang {
    private static Map<String, String> translations;

    private Lang() {
    }

    public static synchronized String translate(String key) {
        if (translations == null) {
            translations = new HashMap<>();
            for (Path file : Resources.find("assets", "lang/en_us.json")) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    // Later files override earlier ones for the same key; only en_us is read,
                    // whatever language is selected.
                    translations.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                } catch (IOException exception) {
                    throw new IllegalStateException("Unreadable lang file " + file, exception);
                }
            }
        }
        return translations.getOrDefault(key, key);
    }
}
