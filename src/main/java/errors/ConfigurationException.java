package errors;

/** Thrown when the application hands the promotion parts an incomplete configuration. */
public final class ConfigurationException extends RuntimeException {
    public ConfigurationException(String message) {
        super(message);
    }
}
