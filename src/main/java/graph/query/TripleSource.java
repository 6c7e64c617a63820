/*
 * Source of V readable as three parts; toBuilder returns a Builder that also accesses results.
 */
package graph.query;

import accessor.TripleAccessor;

public interface TripleSource<D, E, V> extends Source<V>, TripleAccessor<D, E, V> {
    interface Builder<D, E, V> extends ResultAccessor, TripleAccessor<D, E, V> {}
    TripleSource.Builder<D, E, V> toBuilder();
}
