// Stand-in for Forge's LazyOptional (net.minecraftforge.common.util): a value resolved once, when first needed.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Object> EMPTY = new LazyOptional<>(null);

    private final Supplier<T> supplier;
    private T value;
    private boolean resolved;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public boolean isPresent() { return supplier != null; }

    /**
     * A supplier that returns null gives an empty Optional here, where Forge throws
     * IllegalStateException; resolution here is also not synchronized.
     */
    public Optional<T> resolve() {
        if (supplier == null) return Optional.empty();
        if (!resolved) {
            value = supplier.get();
            resolved = true;
        }
        return Optional.ofNullable(value);
    }

    public void ifPresent(Consumer<? super T> consumer) { resolve().ifPresent(consumer); }
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) { return isPresent() ? of(() -> mapper.apply(resolve().orElseThrow())) : empty(); }
    public T orElse(T other) { return resolve().orElse(other); }
}
