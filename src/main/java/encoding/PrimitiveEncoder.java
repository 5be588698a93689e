/*
 * Value encoder that passes one value to the context as a single bare value with no field name.
 */
package encoding;

import java.io.IOException;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class PrimitiveEncoder implements ValueEncoder {
    public final int kind;

    public PrimitiveEncoder(int i) {
        this.kind = i;
    }

    // 0 writes strings, every other kind writes booleans
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                ((ValueEncoderContext) context).add((String) obj);
                return;
            default:
                ((ValueEncoderContext) context).add(((Boolean) obj).booleanValue());
                return;
        }
    }
}
