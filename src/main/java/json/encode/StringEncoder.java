/*
 * Value encoder that writes a String as a JSON string value; non-String input fails the cast with
 * ClassCastException.
 */
package json.encode;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder {

    @Override
    public final void encode(Object data, ValueEncoderContext context) throws IOException {
        context.addStringValue((String) data);
    }
}
