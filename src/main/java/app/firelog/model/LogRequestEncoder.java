/*
 * Encodes a batch by writing the list of log requests it holds as one field named logRequest. The
 * incoming object is typed as LogRequestSource and read as LogEventBatch, and the list is handed
 * to the context as a single value.
 */
package app.firelog.model;

import java.io.IOException;
import java.util.ArrayList;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final FieldDescriptor LOG_REQUEST_KEY = FieldDescriptor.of("logRequest");
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        LogRequestSource logRequestSource = (LogRequestSource) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        ArrayList logRequests = ((LogEventBatch) logRequestSource).logRequests;
        objectEncoderContext.add(LOG_REQUEST_KEY, logRequests);
    }
}
