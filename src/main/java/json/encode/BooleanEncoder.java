/*
 * Value encoder that writes a Boolean as a JSON boolean; non-Boolean input fails the cast with
 * ClassCastException.
 */
package json.encode;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder {

    @Override
    public final void encode(Object data, ValueEncoderContext context) throws IOException {
        context.addBooleanValue((Boolean) data);
    }
}
