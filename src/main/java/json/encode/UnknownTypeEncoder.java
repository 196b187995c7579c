/*
 * Fallback object encoder that always throws EncodingException naming the value's canonical class
 * name, so a type with no encoder aborts encoding instead of being written.
 */
package json.encode;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class UnknownTypeEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object data, ObjectEncoderContext context) {
        throw new EncodingException("Couldn't find encoder for type " + data.getClass().getCanonicalName());
    }
}
