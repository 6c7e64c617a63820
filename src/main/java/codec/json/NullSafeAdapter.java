package codec.json;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import jsonstream.TokenReader;
import jsonstream.TokenWriter;

/**
 * Wraps a {@link ValueAdapter} so that null values are read and written as JSON null
 * and all other values are handed to the delegate.
 */
@SuppressWarnings("unchecked")
public class NullSafeAdapter extends ValueAdapter<Object> {

    public final ValueAdapter delegate;

    public NullSafeAdapter(ValueAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(TokenReader reader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        // JSON null is consumed here and returned as null, so the delegate never sees a null
        // token.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        return delegate.read(reader);
    }

    @Override
    public void write(TokenWriter writer, Object value) throws IOException {
        // Null is written as JSON null without calling the delegate, so the delegate only receives
        // non-null values.
        if (value == null) {
            writer.nullValue();
            return;
        }
        delegate.write(writer, value);
    }
}
