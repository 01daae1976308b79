// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
    }

    /** The values in definition order. */
    public List<ConfigValue<?>> getValues() {
        // This is a flat list, while Forge's getValues returns a config tree nested by the
        // dot-separated parts of each path.
        return values;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String pendingComment;

        /** Attaches the comment to the next define. */
        public Builder comment(String comment) {
            this.pendingComment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, takeComment(), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, takeComment(), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }

        private String takeComment() {
            String comment = pendingComment;
            pendingComment = null;
            return comment;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public abstract static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        private volatile T value;

        protected ConfigValue(String path, String comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
        }

        /** The current value; the default until one is set or loaded. */
        public T get() {
            T current = value;
            return current != null ? current : defaultValue;
        }

        public void set(T value) {
            this.value = value;
        }

        public String getPath() {
            // The path stays one string, while Forge's getPath returns the path split into a list
            // of its parts.
            return path;
        }

        /** The comment given to the builder before this value was defined, or null. */
        public String getComment() {
            return comment;
        }

        public T getDefault() {
            return defaultValue;
        }

        /** A raw value read from a file, made valid: missing or wrong type gives the default, out of range is clamped. */
        public abstract T correct(Object raw);
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        public Integer correct(Object raw) {
            if (!(raw instanceof Integer || raw instanceof Long || raw instanceof Short || raw instanceof Byte)) {
                return getDefault();
            }
            long n = ((Number) raw).longValue();
            return (int) Math.max(min, Math.min(max, n));
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(String path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        public Double correct(Object raw) {
            if (!(raw instanceof Number) || Double.isNaN(((Number) raw).doubleValue())) {
                return getDefault();
            }
            double n = ((Number) raw).doubleValue();
            return Math.max(min, Math.min(max, n));
        }
    }
}
