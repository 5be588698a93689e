package di;

/**
 * UI callback of the application component (ContextProviderFactory variant 0); one instance is
 * shared through the component's scoped uiCallbackProvider and injected into fragments.
 */
public final class UiCallback {
}
