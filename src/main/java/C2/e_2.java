package C2;

import android.content.Context;

/**
 * Application context module of the app's dependency graph (app.photoid.ApplicationComponent):
 * holds the application context that the graph's factories build from.
 */
public final class e_2 {
    public final Context X;

    public e_2(Context context) {
        this.X = context;
    }
}
