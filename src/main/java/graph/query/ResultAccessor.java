/*
 * Query element whose result of type R is also readable through ResultReader.
 */
package graph.query;

import base.ResultReader;

public interface ResultAccessor<R> extends QueryElement<R>, ResultReader<R> {

}
