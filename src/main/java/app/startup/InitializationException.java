package app.startup;

/**
 * The error code selects the stack-trace behaviour in fillInStackTrace.
 */
public class InitializationException extends RuntimeException {
    public final int errorCode;

    public InitializationException(int errorCode) {
        this.errorCode = errorCode;
        super();
    }

    public InitializationException(String message) {
        // A message-only exception always carries code 22.
        this.errorCode = 22;
        super(message.toString());
    }

    public InitializationException(String message, int errorCode) {
        this.errorCode = errorCode;
        super(message);
    }

    public InitializationException(int errorCode, boolean missingRequiredFields) {
        this.errorCode = errorCode;
        // The boolean only selects this overload; the message is fixed.
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public InitializationException(int errorCode, Throwable cause) {
        this.errorCode = errorCode;
        super(cause);
    }

    public InitializationException(int errorCode, String message, Throwable cause) {
        this.errorCode = errorCode;
        super(message, cause);
    }

    @Override
    public Throwable fillInStackTrace() {
        // Code 2 returns without capturing a stack trace. Every other code records one as usual.
        switch(this.errorCode) {
            case 2:
                synchronized(this) {
                    return this;
                }
            default:
                return super.fillInStackTrace();
        }
    }
}
