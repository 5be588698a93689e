/*
 * Pager adapter over a page list; removing a page detaches its view from the pager and passes its
 * holder to pool.
 */
package ui.selector;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class PageAdapter extends J1.a_2 {
    public ArrayList pages;
    public LayoutInflater inflater;
    public Context context;
    public c0.d_2 pool;

    @Override
    public final void a(ViewPager pager, PageHolder holder) {
        if (null != holder) {
            pager.removeView(holder.itemView);
            pool.c(holder);
        }
    }

    @Override
    public final int b() {
        // A null or empty page list counts as 0 pages.
        return (pages != null && pages.size() > 0) ? pages.size() : 0;
    }
}
