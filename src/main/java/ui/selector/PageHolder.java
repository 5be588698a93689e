/*
 * Plain holder pairing a page's root view with its icon image view.
 */
package ui.selector;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class PageHolder {
    public View itemView;
    public AppCompatImageView icon;
}
