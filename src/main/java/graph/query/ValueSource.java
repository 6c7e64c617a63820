/*
 * Readable single-value source: get returns the value and toBuilder a matching Builder.
 */
package graph.query;

import accessor.ReadableSource;

public interface ValueSource<V> extends Source<V>, ReadableSource<V> {
    interface Builder<V> extends ResultAccessor, ReadableSource<V> {}
    ValueSource.Builder<V> toBuilder();

    V get();
}
