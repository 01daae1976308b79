// Stand-in for Minecraft Forge 1.20.1 (the real Forge is not available here): only what roostreborn uses.
package net.minecraftforge.common.util;

import java.util.Optional;

import javax.annotation.Nullable;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    @Nullable
    private final NonNullSupplier<T> supplier;
    @Nullable
    private T value;
    private boolean valid = true;

    private LazyOptional(@Nullable NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return supplier != null && valid;
    }

    public Optional<T> resolve() {
        if (!isPresent()) {
            return Optional.empty();
        }
        if (value == null) {
            value = supplier.get();
        }
        return Optional.of(value);
    }

    public void invalidate() {
        // This only clears the flag, whereas Forge's invalidate also runs the listeners added to
        // the optional, which are not kept here.
        valid = false;
    }
}
