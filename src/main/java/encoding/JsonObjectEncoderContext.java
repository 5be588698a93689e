/*
 * Streams values to JSON through an Android JsonWriter. It acts as the object context that
 * encoders fill field by field and as the value context for single values. encodeValue chooses the
 * output by type in a fixed order: null, numbers, byte arrays as Base64, other arrays,
 * collections, string-keyed maps, registered object encoders, registered value encoders, enums by
 * name, then the fallback encoder. Registered encoders get this same context back, so nested
 * objects recurse through encodeField and encodeValue into one writer.
 */
package encoding;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class JsonObjectEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
    public final HashMap valueEncoders;
    public final HashMap objectEncoders;
    public final MapEntryEncoder fallbackEncoder;
    /**
     * When true, a null field writes neither name nor value; when false it writes the name
     * followed by null.
     */
    public final boolean ignoreNullValues;
    public final JsonWriter writer;
    /**
     * Final and set to true in the constructor, so checkOpen cannot throw for this instance.
     */
    public final boolean open;

    /**
     * The maps are kept as the same instances and looked up by the exact runtime class of each
     * value.
     */
    public JsonObjectEncoderContext(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackSupplier, boolean ignoreNullValues) {
        this.open = true;
        this.writer = new JsonWriter(bufferedWriter);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackSupplier;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // Object fields go through encodeField, so the null policy applies; the long overload
        // below always writes the name.
        encodeField(obj, fieldDescriptor.name);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        String str = fieldDescriptor.name;
        checkOpen();
        this.writer.name(str);
        checkOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        checkOpen();
        this.writer.value(value);
        return this;
    }

    public final JsonObjectEncoderContext encodeField(Object obj, String name) throws IOException {
        if (!ignoreNullValues) {
            checkOpen();
            writer.name(name);
            if (obj == null) {
                writer.nullValue();
            } else {
                encodeValue(obj);
            }
            return this;
        }
        // Example: with ignoreNullValues true and a null value, nothing is written and the next
        // field follows directly.
        if (obj == null) {
            return this;
        }
        checkOpen();
        writer.name(name);
        encodeValue(obj);
        return this;
    }

    /**
     * Numbers are tested before any registered encoder, so an encoder registered for a Number
     * class is never reached.
     */
    public final JsonObjectEncoderContext encodeValue(Object obj) throws IOException {
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }
        if (obj instanceof Number) {
            this.writer.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            // Tested before the general array path, so a byte array becomes one Base64 string, not
            // a JSON array; flag 2 is Base64.NO_WRAP, which leaves out line breaks.
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                checkOpen();
                this.writer.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            this.writer.beginArray();
            if (obj instanceof int[]) {
                for (int value : (int[]) obj) {
                    this.writer.value(value);
                }
            } else if (obj instanceof long[]) {
                for (long longValue : (long[]) obj) {
                    checkOpen();
                    this.writer.value(longValue);
                }
            } else if (obj instanceof double[]) {
                for (double doubleValue : (double[]) obj) {
                    this.writer.value(doubleValue);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean booleanValue : (boolean[]) obj) {
                    this.writer.value(booleanValue);
                }
            } else if (obj instanceof Number[]) {
                // Elements recurse, so a null element is written as JSON null.
                for (Number number : (Number[]) obj) {
                    encodeValue(number);
                }
            } else {
                // Elements recurse, so arrays, collections and maps nest inside the output.
                for (Object element : (Object[]) obj) {
                    encodeValue(element);
                }
            }
            this.writer.endArray();
            return this;
        }
        if (obj instanceof Collection) {
            this.writer.beginArray();
            for (Object item : (Collection) obj) {
                encodeValue(item);
            }
            this.writer.endArray();
            return this;
        }
        if (obj instanceof Map) {
            this.writer.beginObject();
            // Each entry is written through encodeField, so map values follow the null policy. A
            // key that is not a String fails the cast and is rethrown as EncodingException naming
            // the key and its class.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            this.writer.endObject();
            return this;
        }
        // Matching uses the exact class, so a subclass of a registered type is not matched.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            // The braces are written here, and the encoder adds its fields into this same context.
            this.writer.beginObject();
            objectEncoder.encode(obj, this);
            this.writer.endObject();
            return this;
        }
        // A value encoder writes one bare value with no surrounding braces.
        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        if (obj instanceof Enum) {
            String name = ((Enum) obj).name();
            checkOpen();
            this.writer.value(name);
            return this;
        }
        this.writer.beginObject();
        // the fallback encoder is expected to throw for unsupported types
        this.fallbackEncoder.encode(obj, this);
        throw null;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        checkOpen();
        this.writer.value(value);
        return this;
    }

    /**
     * Guards every write that calls it; it throws IllegalStateException only when open is false.
     */
    public final void checkOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
