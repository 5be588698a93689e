/*
 * Object encoder whose behavior is set by an integer kind chosen at construction. It either writes
 * a Map.Entry as two fields, key then value, or throws EncodingException naming the value's
 * canonical class name, which lets it act as the last-resort encoder for types nothing else
 * handles.
 */
package encoding;

import java.io.IOException;
import java.util.Map;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import descriptors.MapEntryFields;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int i) {
        this.kind = i;
    }

    // 1 writes a map entry as key and value fields; every other kind rejects the type
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
                // In the JSON context these calls reach encodeField, so key and value are encoded
                // by type and nulls follow its null policy.
                objectEncoderContext.add(MapEntryFields.MAP_KEY, entry.getKey());
                objectEncoderContext.add(MapEntryFields.MAP_VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
