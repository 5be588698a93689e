package app.photoid;

/**
 * Processor of the application component (ContextProviderFactory variant 0); one instance is
 * shared through the component's scoped provider.
 */
public final class Processor {
}
