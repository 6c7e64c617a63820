/*
 * Marker for query elements that produce values of type V.
 */
package graph.query;

public interface Source<V> extends QueryElement<V> {
}
