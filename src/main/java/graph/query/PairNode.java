/*
 * Marker joining a pair-style source with the plain Source role; declares nothing.
 */
package graph.query;

public interface PairNode<T, V> extends PairSource<T, V>, Source<V> {

}
