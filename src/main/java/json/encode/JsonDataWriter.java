/*
 * Streams Java values as JSON through Android's JsonWriter, serving both as the context that
 * object encoders write named fields into and the one value encoders write single values into.
 * encodeAny dispatches on the runtime type and recurses for arrays, collections and maps;
 * registered encoders call back into add, addInt and the other add methods, which either go
 * through encodeField or write a name then a value. Most writes first call ensureActive. Nothing
 * here flushes; JsonEncoder flushes after encodeAny returns.
 */
package json.encode;

import android.util.Base64;
import android.util.JsonWriter;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonDataWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter writer;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    /**
     * Read by ensureActive: while false, each guarded write throws IllegalStateException instead
     * of writing.
     */
    public boolean active = true;
    /**
     * Copied from the config at construction, so later changes to the config's flag do not affect
     * this writer.
     */
    public final boolean ignoreNullValues;

    /**
     * The maps are cast, not copied, so this writer uses the same map instances the caller passed
     * in.
     */
    public JsonDataWriter(Writer outputStream, HashMap objectEncoders, HashMap valueEncoders, UnknownTypeEncoder defaultEncoder, boolean ignoreNullValues) {
        this.writer = new JsonWriter(outputStream);
        this.objectEncoders = (Map<Class<?>, ObjectEncoder<?>>) objectEncoders;
        this.valueEncoders = (Map<Class<?>, ValueEncoder<?>>) valueEncoders;
        this.fallbackEncoder = defaultEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, Object obj) throws IOException {
        // Delegates to encodeField, so a null value follows ignoreNullValues and a non-null value
        // goes through the full type dispatch in encodeAny.
        return this.encodeField(obj, descriptor.name);
    }

    @Override
    public final ObjectEncoderContext addDouble(FieldDescriptor descriptor, double value) throws IOException {
        // Writes the name, then the raw number; there is no null case, and Android's JsonWriter
        // rejects NaN and infinities unless it is lenient.
        final String a = descriptor.name;
        this.ensureActive();
        final JsonWriter writer = this.writer;
        writer.name(a);
        this.ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor descriptor, long value) throws IOException {
        final String a = descriptor.name;
        this.ensureActive();
        final JsonWriter writer = this.writer;
        writer.name(a);
        this.ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addInt(FieldDescriptor descriptor, int value) throws IOException {
        // Widened to long so JsonWriter's long overload writes it as an integer, e.g. 7 prints as
        // 7, not 7.0.
        final String a = descriptor.name;
        this.ensureActive();
        final JsonWriter writer = this.writer;
        writer.name(a);
        this.ensureActive();
        writer.value((long) value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addBoolean(FieldDescriptor descriptor, boolean b) throws IOException {
        final String a = descriptor.name;
        this.ensureActive();
        final JsonWriter writer = this.writer;
        writer.name(a);
        this.ensureActive();
        writer.value(b);
        return this;
    }

    @Override
    public final ValueEncoderContext addStringValue(String value) throws IOException {
        // Writes a bare value with no name, so it must be called where JsonWriter expects a value:
        // at top level, inside an array, or right after a name.
        this.ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext addBooleanValue(boolean value) throws IOException {
        this.ensureActive();
        this.writer.value(value);
        return this;
    }

    /**
     * Writes obj as one JSON value, trying in order: null, Number, arrays, Collection, Map,
     * registered object encoder, registered value encoder, Enum, then the fallback encoder. The
     * order decides ties: a class registered with an encoder that is also a Collection or Map is
     * still written by the earlier branch.
     */
    public final JsonDataWriter encodeAny(Object obj) throws IOException {
        final JsonWriter writer = this.writer;
        if (obj == null) {
            writer.nullValue();
            return this;
        } else {
            // Numbers are written directly, so Integer, Long, Double and the like never reach the
            // encoder maps.
            if (!(obj instanceof Number)) {
                final boolean array = obj.getClass().isArray();
                if (array) {
                    // A byte array becomes one Base64 string rather than a JSON array; flag 2 is
                    // Base64.NO_WRAP, so no line breaks appear, e.g. {1, 2, 3} becomes "AQID".
                    if (obj instanceof byte[]) {
                        final byte[] array2 = (byte[]) obj;
                        this.ensureActive();
                        writer.value(Base64.encodeToString(array2, 2));
                        return this;
                    }
                    int length;
                    int n;
                    writer.beginArray();
                    // Primitive arrays need their own branches because they cannot be cast to
                    // Object[]; int elements go through JsonWriter's long overload.
                    if (obj instanceof int[]) {
                        final int[] ints = (int[]) obj;
                        length = ints.length;
                        n = 0;
                        while (n < length) {
                            writer.value(ints[n]);
                            ++n;
                        }
                    } else if (obj instanceof long[]) {
                        final long[] longs = (long[]) obj;
                        for (length = longs.length, n = 0; n < length; ++n) {
                            final long n2 = longs[n];
                            this.ensureActive();
                            writer.value(n2);
                        }
                    } else if (obj instanceof double[]) {
                        final double[] array3 = (double[]) obj;
                        final int length2 = array3.length;
                        length = 0;
                        while (length < length2) {
                            writer.value(array3[length]);
                            ++length;
                        }
                    } else if (obj instanceof boolean[]) {
                        final boolean[] booleans = (boolean[]) obj;
                        for (length = booleans.length, n = 0; n < length; ++n) {
                            writer.value(booleans[n]);
                        }
                    } else if (obj instanceof Number[]) {
                        final Number[] array4 = (Number[]) obj;
                        for (int length2 = array4.length, n3 = 0; n3 < length2; ++n3) {
                            this.encodeAny(array4[n3]);
                        }
                    } else {
                        final Object[] array5 = (Object[]) obj;
                        for (int length3 = array5.length, n4 = 0; n4 < length3; ++n4) {
                            this.encodeAny(array5[n4]);
                        }
                    }
                    writer.endArray();
                    return this;
                }
                // Elements are written in iteration order, so a List keeps its order while a
                // HashSet's order is not fixed.
                if (obj instanceof Collection) {
                    final Collection collection = (Collection) obj;
                    writer.beginArray();
                    final Iterator iterator = collection.iterator();
                    while (iterator.hasNext()) {
                        this.encodeAny(iterator.next());
                    }
                    writer.endArray();
                    return this;
                }
                // Each entry goes through encodeField, so a null value follows ignoreNullValues
                // just like an object field.
                if (obj instanceof Map) {
                    final Map map = (Map) obj;
                    writer.beginObject();
                    for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        final Object key = entry.getKey();
                        try {
                            this.encodeField(entry.getValue(), (String) key);
                        } catch (final ClassCastException cause) {
                            // A non-String key fails the cast and is rethrown with the key and its
                            // class, e.g. key 1 reports "got 1 of type class java.lang.Integer
                            // instead."
                            throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), cause);
                        }
                    }
                    writer.endObject();
                    return this;
                }
                // Lookup is by exact runtime class, so a subclass of a registered type does not
                // match here and falls through to later branches.
                final ObjectEncoder objectEncoder = this.objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    // The encoder's fields are written between beginObject and endObject, so it
                    // should write only through the named add methods.
                    writer.beginObject();
                    objectEncoder.encode(obj, this);
                    writer.endObject();
                    return this;
                }
                final ValueEncoder valueEncoder = this.valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    valueEncoder.encode(obj, this);
                    return this;
                }
                // Enums without a registered encoder are written as their number when they
                // implement NumberedEnum, otherwise as their constant name.
                if (obj instanceof Enum) {
                    if (obj instanceof NumberedEnum) {
                        final int number = ((NumberedEnum) obj).getNumber();
                        this.ensureActive();
                        writer.value(number);
                    } else {
                        final String name = ((Enum) obj).name();
                        this.ensureActive();
                        writer.value(name);
                    }
                    return this;
                }
                // With JsonConfig's default fallback this throws EncodingException after
                // beginObject has already been written.
                writer.beginObject();
                this.fallbackEncoder.encode(obj, this);
                writer.endObject();
                return this;
            }
            else {
                writer.value((Number) obj);
                return this;
            }
        }
    }

    /**
     * Writes one named member. With ignoreNullValues a null writes nothing, not even the name;
     * otherwise it is written as name: null, e.g. field "x" gives "x":null or is omitted.
     */
    public final JsonDataWriter encodeField(Object obj, String value) throws IOException {
        final boolean ignoreNullValues = this.ignoreNullValues;
        final JsonWriter writer = this.writer;
        JsonDataWriter jsonDataWriter;
        if (ignoreNullValues) {
            if (obj == null) {
                jsonDataWriter = this;
            } else {
                this.ensureActive();
                writer.name(value);
                jsonDataWriter = this.encodeAny(obj);
            }
        } else {
            this.ensureActive();
            writer.name(value);
            if (obj == null) {
                writer.nullValue();
                jsonDataWriter = this;
            } else {
                jsonDataWriter = this.encodeAny(obj);
            }
        }
        return jsonDataWriter;
    }

    /**
     * Throws IllegalStateException when active is false; the declared IOException is never thrown
     * from here.
     */
    public final void ensureActive() throws IOException {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
