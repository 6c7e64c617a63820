package codec.json;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import jsonstream.TokenReader;
import jsonstream.TokenWriter;

/**
 * Reads and writes values of type {@code T} as JSON.
 *
 * @param <T> the type
 */
public abstract class ValueAdapter<T> {
    /**
     * Reads a value from the given reader.
     *
     * @param reader the Json reader
     * @return the value read
     */
    public abstract T read(TokenReader reader)
            throws MalformedJsonException, MalformedURLException, UnknownHostException;

    /**
     * Writes <code>value</code> to the given writer.
     *
     * @param writer the Json writer
     * @param value  the value to write
     */
    public abstract void write(TokenWriter writer, T value) throws IOException;
}
