/*
 * Keeps the tab strip's highlighted item matched to the dialog's pager page. Only page selection
 * matters; scroll callbacks do nothing.
 */
package ui.dialog;

import pager.PageChangeListener;

import ui.selector.SelectedItemAdapter;

public final class TabPageListener implements PageChangeListener
{
    public final TabDialog dialog;
    
    public TabPageListener(final TabDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onPageScrollStateChanged(final int state) {
    }
    
    @Override
    public final void onPageSelected(final int position) {
        final SelectedItemAdapter adapter = this.dialog.tabAdapter;
        final int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        // Both the old and new rows are rebound: moving from 1 to 3 refreshes rows 1 and 3.
        // Reselecting the same page refreshes one row twice.
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
    
    @Override
    public final void onPageScrolled(final int position, final float offset) {
    }
}
