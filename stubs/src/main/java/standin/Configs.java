// Stand-in machinery: loads, corrects and saves mod config TOML files with night-config.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class Configs {
    private Configs() {}

    /** Reads the file (or starts from defaults if it is missing), corrects every value and saves it back. */
    public static void load(Path configDir, ModConfig config) {
        Path file = prepare(configDir, config);
        ForgeConfigSpec spec = config.getSpec();
        if (Files.exists(file)) {
            try (CommentedFileConfig read = CommentedFileConfig.builder(file).build()) {
                read.load();
                for (ForgeConfigSpec.ConfigValue<?> value : spec.getValues()) {
                    setCorrected(value, read.get(value.getPath()));
                }
            }
        } else {
            for (ForgeConfigSpec.ConfigValue<?> value : spec.getValues()) {
                setCorrected(value, value.getDefault());
            }
        }
        save(file, spec);
    }

    /** Parses rawValue for the entry named key, clamps it into range, sets it, saves the file and returns it. */
    public static Object set(Path configDir, ModConfig config, String key, String rawValue) {
        ForgeConfigSpec.ConfigValue<?> value = find(config.getSpec(), key);
        if (value == null) {
            throw new IllegalArgumentException("Unknown config key '" + key + "' in " + config.getFileName());
        }
        String text = rawValue == null ? "" : rawValue.trim();
        Object parsed;
        try {
            if (value instanceof ForgeConfigSpec.IntValue) {
                parsed = Long.parseLong(text);
            } else {
                parsed = Double.parseDouble(text);
                if (((Double) parsed).isNaN()) {
                    throw new NumberFormatException("NaN");
                }
            }
        } catch (NumberFormatException e) {
            String kind = value instanceof ForgeConfigSpec.IntValue ? "a whole number" : "a number";
            throw new IllegalArgumentException("Config value '" + key + "' must be " + kind + ", got '" + rawValue + "'");
        }
        Object kept = setCorrected(value, parsed);
        save(prepare(configDir, config), config.getSpec());
        return kept;
    }

    private static Path prepare(Path configDir, ModConfig config) {
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return configDir.resolve(config.getFileName());
    }

    private static ForgeConfigSpec.ConfigValue<?> find(ForgeConfigSpec spec, String key) {
        for (ForgeConfigSpec.ConfigValue<?> value : spec.getValues()) {
            if (value.getPath().equals(key)) {
                return value;
            }
        }
        return null;
    }

    private static <T> T setCorrected(ForgeConfigSpec.ConfigValue<T> value, Object raw) {
        T corrected = value.correct(raw);
        value.set(corrected);
        return corrected;
    }

    /** Writes every value with its comment, in definition order; keys not in the spec are dropped. */
    private static void save(Path file, ForgeConfigSpec spec) {
        try (CommentedFileConfig out = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            for (ForgeConfigSpec.ConfigValue<?> value : spec.getValues()) {
                out.set(value.getPath(), value.get());
                if (value.getComment() != null) {
                    out.setComment(value.getPath(), value.getComment());
                }
            }
            out.save();
        }
    }
}
