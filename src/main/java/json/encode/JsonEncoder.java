/*
 * Turns an object into JSON text using a JsonConfig. encodeTo builds a fresh JsonDataWriter per
 * call over the config's encoder maps, encodes the object, checks the writer is still active and
 * flushes; encode does the same into a StringWriter and returns its text.
 */
package json.encode;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public final class JsonEncoder {
    public final JsonConfig config;

    public JsonEncoder(JsonConfig config) {
        this.config = config;
    }

    public final String encode(final Object obj) {
        final StringWriter jsonStringWriter = new StringWriter();
        try {
            // IOExceptions are swallowed, so encode returns whatever was written before a failure;
            // EncodingException and other runtime exceptions still propagate.
            encodeTo(jsonStringWriter, obj);
        } catch (final IOException e) {
        }
        return jsonStringWriter.toString();
    }

    public final void encodeTo(final Writer writer, final Object obj) throws IOException {
        final JsonConfig config = this.config;
        final JsonDataWriter jsonDataWriter = new JsonDataWriter(writer, config.objectEncoders, config.valueEncoders, config.defaultEncoder, config.ignoreNullValues);
        jsonDataWriter.encodeAny(obj);
        jsonDataWriter.ensureActive();
        jsonDataWriter.writer.flush();
    }
}
