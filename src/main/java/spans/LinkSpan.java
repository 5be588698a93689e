package spans;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable stretch of text that hands the click to a listener with the text view; the text view's
 * link colour and an underline mark it.
 */
public final class LinkSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public final View view;

    public LinkSpan(View.OnClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(view);
    }
}
