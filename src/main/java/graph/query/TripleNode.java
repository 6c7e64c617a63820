/*
 * Marker joining a three-part source with the plain Source role; declares nothing.
 */
package graph.query;

public interface TripleNode<D, E, V> extends TripleSource<D, E, V>, Source<V> {

}
