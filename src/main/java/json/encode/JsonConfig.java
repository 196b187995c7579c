/*
 * Holds the encoder registries a JsonEncoder reads: objectEncoders for types written as JSON
 * objects and valueEncoders for types written as single values, plus the fallback encoder and the
 * null-handling flag. The constructor pre-registers value encoders for String, Boolean and Date,
 * and registerEncoder adds object encoders. Each registration removes the class from the other
 * map, so a class sits in at most one of them.
 */
package json.encode;

import app.typed.SelfBounded;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonConfig implements SelfBounded<JsonConfig> {
    public static final UnknownTypeEncoder unknownEncoder = new UnknownTypeEncoder();
    public static final StringEncoder stringEncoder = new StringEncoder();
    public static final BooleanEncoder booleanEncoder = new BooleanEncoder();
    public static final DateEncoder dateEncoder = new DateEncoder();

    public static final class DateEncoder implements ValueEncoder {
        public static final SimpleDateFormat dateFormat;

        static {
            // Pattern with a literal Z; the UTC zone set next makes that suffix true, e.g. epoch 0
            // formats as 1970-01-01T00:00:00.000Z.
            final SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateFormat = dateFormat2;
        }

        @Override
        public final void encode(Object data, ValueEncoderContext context) throws IOException {
            context.addStringValue(DateEncoder.dateFormat.format((Date) data));
        }
    }

    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final UnknownTypeEncoder defaultEncoder = unknownEncoder;
    /**
     * When true, fields and map entries whose value is null are left out entirely instead of being
     * written as name: null.
     */
    public boolean ignoreNullValues = false;

    public JsonConfig() {
        valueEncoders.put(String.class, stringEncoder);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }

    /**
     * Returns this for chaining; registering the same class again replaces its earlier encoder.
     */
    public final SelfBounded registerEncoder(Class clazz, ObjectEncoder encoder) {
        objectEncoders.put(clazz, encoder);
        valueEncoders.remove(clazz);
        return this;
    }
}
