package codec.json;

import java.lang.reflect.Type;

/**
 * Converts values of type {@code T} into {@link ValueElement}s.
 *
 * @param <T> the type
 */
public interface Serializer<T> {
    /**
     * Serializes the given value into its {@link ValueElement} representation.
     *
     * @param src the value to be serialized
     * @param typeOfSrc the actual type {@link Type} of the source item
     * @param context the {@link SerializationContext context} for nested values
     * @return the resulting {@link ValueElement}
     */
    ValueElement serialize(T src, Type typeOfSrc, SerializationContext context);
}
