package com.walletconnect;

import java.util.NoSuchElementException;

/**
 * A container object which may or may not contain a non-<code>null</code> value.
 * If a value is present, <code>isPresent()</code> returns <code>true</code>. If no
 * value is present, the object is considered <i>empty</i> and
 * <code>isPresent()</code> returns <code>false</code>.
 * <p>
 * <p>Additional methods that depend on the presence or absence of a contained
 * value are provided, such as {@link #orElse(Object) orElse()}
 * (return a default value if value not present) and
 * {@link #ifPresent(Consumer) ifPresent()} (execute a block
 * of code if the value is present).
 *
 * @param <T> the type of value
 */
public final class OptionalValue<T> {
    /**
     * Common instance for {@code empty()}.
     */
    public static final OptionalValue<?> EMPTY = new OptionalValue<>();

    /**
     * If non-null, the value; if null, indicates no value is present
     */
    public final T value;

    /**
     * Returns an empty {@code Optional} instance.  No value is present for this
     * Optional.
     *
     * @param <T> Type of the non-existent value
     * @return an empty {@code Optional}
     */
    @SuppressWarnings("unchecked")
    public static<T> OptionalValue<T> empty() {
        // The unchecked cast cannot fail on use since EMPTY holds no value; every empty() call
        // shares one instance.
        return (OptionalValue<T>) EMPTY;
    }

    /**
     * Constructs an instance with the value present.
     *
     * @param value the non-<code>null</code> value to be present
     */
    public OptionalValue(T value) {
        this.value = Objects2.requireNonNull(value);
    }

    /**
     * Constructs an empty instance.
     */
    public OptionalValue() {
        // Instances made here are distinct from EMPTY, so test emptiness with isPresent, never
        // with ==.
        this.value = null;
    }

    /**
     * Returns an {@code Optional} with the specified present non-null value.
     *
     * @param <T> the class of the value
     * @param value the value to be present, which must be non-null
     * @return an {@code Optional} with the value present
     */
    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }

    /**
     * Returns an {@code Optional} describing the specified value, if non-null,
     * otherwise returns an empty {@code Optional}.
     *
     * @param <T> the class of the value
     * @param value the possibly-null value to describe
     * @return an {@code Optional} with a present value if the specified value
     * is non-null, otherwise an empty {@code Optional}
     */
    public static <T> OptionalValue<T> ofNullable(T value) {
        // A null value yields the shared EMPTY instance, not a new object.
        return value == null ? empty() : of(value);
    }

    /**
     * If a value is present in this {@code Optional}, returns the value,
     * otherwise throws {@code NoSuchElementException}.
     *
     * @return the non-null value held by this {@code Optional}
     * @throws NoSuchElementException if there is no value present
     * @see OptionalValue#isPresent()
     */
    public T get() {
        // Behaves exactly like orElseThrow.
        return orElseThrow();
    }

    /**
     * If a value is present, invoke the specified consumer with the value,
     * otherwise do nothing.
     *
     * @param consumer block to be executed if a value is present
     * @throws NullPointerException if value is present and {@code consumer} is
     * null
     */
    public void ifPresent(Consumer<? super T> consumer) {
        // The consumer is not touched when empty, so a null consumer only fails when a value is
        // present.
        if (value != null)
            consumer.accept(value);
    }

    /**
     * Return {@code true} if there is a value present, otherwise {@code false}.
     *
     * @return {@code true} if there is a value present, otherwise {@code false}
     */
    public boolean isPresent() {
        return value != null;
    }

    /**
     * Indicates whether some other object is "equal to" this {@code Optional}.
     * The other object is considered equal if:
     * <ul>
     * <li>it is also an {@code Optional} and;
     * <li>both instances have no value present or;
     * <li>the present values are "equal to" each other via {@code equals()}.
     * </ul>
     *
     * @param obj an object to be tested for equality
     * @return {@code true} if the other object is "equal to" this object
     * otherwise {@code false}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof OptionalValue)) {
            return false;
        }

        OptionalValue<?> other = (OptionalValue<?>) obj;
        return Objects2.equals(value, other.value);
    }

    /**
     * Returns the hash code value of the present value, if any, or 0 (zero) if
     * no value is present.
     *
     * @return hash code value of the present value or 0 if no value is present
     */
    @Override
    public int hashCode() {
        return Objects2.hashCode(value);
    }

    /**
     * Returns a non-empty string representation of this {@code Optional}
     * suitable for debugging.
     *
     * @return the string representation of this instance
     */
    @Override
    public String toString() {
        // Uses the value's own toString, e.g. a value of 5 gives "Optional[5]".
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }

    /**
     * If a value is present, returns the value, otherwise returns
     * {@code other}.
     *
     * @param other the value to be returned, if no value is present.
     * May be null.
     * @return the value, if present, otherwise {@code other}
     */
    public T orElse(T other) {
        // other may be null, so the result can be null when empty.
        return value != null ? value : other;
    }

    /**
     * If a value is present, returns the value, otherwise throws
     * {@code NoSuchElementException}.
     *
     * @return the non-null value described by this {@code Optional}
     * @throws NoSuchElementException if no value is present
     */
    public T orElseThrow() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
