package app.ui.handlers;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the gallery's detail screens (app.detail.BaseDetailActivity): themeConfig tells whether
 * their content is laid out under the transparent system bars, as the full-screen pages are.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public boolean themeConfig = true;
}
