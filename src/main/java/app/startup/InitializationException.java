/*
 * Runtime exception carrying an integer error code. Code 2 turns off the writable stack trace and
 * makes fillInStackTrace skip capture, while other codes record a trace as usual.
 */
package app.startup;

public class InitializationException extends RuntimeException {
    public final int errorCode;

    public InitializationException(int errorCode) {
        super(null, null, true, errorCode != 2);
        this.errorCode = errorCode;
    }

    public InitializationException(String message) {
        super(message.toString());
        // This constructor always records a stack trace and fixes the code at 22;
        // message.toString() throws on a null message.
        this.errorCode = 22;
    }

    public InitializationException(String message, int errorCode) {
        super(message, null, true, errorCode != 2);
        this.errorCode = errorCode;
    }

    public InitializationException(int errorCode, boolean missingRequiredFields) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).", null, true, errorCode != 2);
        this.errorCode = errorCode;
    }

    public InitializationException(int errorCode, Throwable cause) {
        super(cause == null ? null : cause.toString(), cause, true, errorCode != 2);
        this.errorCode = errorCode;
    }

    public InitializationException(int errorCode, String message, Throwable cause) {
        super(message, cause, true, errorCode != 2);
        this.errorCode = errorCode;
    }

    @Override
    public Throwable fillInStackTrace() {
        // During construction the Throwable constructor calls this while errorCode is still 0, so
        // the default branch runs; case 2 only affects later explicit calls.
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
