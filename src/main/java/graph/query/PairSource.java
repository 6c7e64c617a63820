/*
 * Source of V that is readable as a pair; toBuilder returns a matching Builder.
 */
package graph.query;

import accessor.PairAccessor;

public interface PairSource<T, V> extends Source<V>, PairAccessor<T, V> {
    interface Builder<T, V> extends ResultAccessor, PairAccessor<T, V> {}
    PairSource.Builder<T, V> toBuilder();
}
