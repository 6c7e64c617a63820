package codec.json;

import reflect.TypeDescriptor;

/**
 * Creates {@link ValueAdapter}s for requested types.
 */
public interface ValueAdapterFactory {
    /**
     * Returns a {@link ValueAdapter} for the given <code>type</code>.
     *
     * @param mapper the mapper requesting the adapter
     * @param type the type descriptor
     * @param <T>  the type
     * @return the {@link ValueAdapter}
     */
    <T> ValueAdapter<T> create(JsonMapper mapper, TypeDescriptor<T> type);
}
