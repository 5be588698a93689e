package feedback.ui;

/**
 * Marks a component that injects BaseFragment (its uiCallback).
 */
public interface FeedbackFragmentInjector {
}
