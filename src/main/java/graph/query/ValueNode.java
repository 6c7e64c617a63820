/*
 * Marker joining a single-value source with the plain Source role; declares nothing.
 */
package graph.query;

public interface ValueNode<V> extends ValueSource<V>, Source<V> {

}
