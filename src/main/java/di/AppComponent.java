package di;

/**
 * The application-wide dependency component (built by holder.ComponentHolder kind 14).
 */
public interface AppComponent {
}
