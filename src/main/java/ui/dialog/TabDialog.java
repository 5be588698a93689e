/*
 * Centered dialog with a paged view and a horizontal tab strip, one tab per id in ids. onCreate
 * builds the views, shared TabItem lists and adapters, links the pager to the strip through
 * TabPageListener, and registers a connectivity receiver. dismiss undoes the receiver and clears
 * the handler's queue. Before show, the caller must set context, inflater and ids, and set items
 * whenever ids is non-empty, since onCreate dereferences them without checks.
 */
package ui.dialog;

import receiver.ConnectivityReceiver;

import transform.CornerRadius;

import request.ImageRequestOptions;

import ui.dialog.TabDialogHandler;

import app.pool.ObjectPool;

import ui.selector.PageAdapter;

import ui.selector.SelectedItemAdapter;

import tab.TabItem;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class TabDialog extends Dialog
{
    public Context context;
    public View rootView;
    public RecyclerView recyclerView;
    public ViewPager viewPager;
    public AppCompatImageView imageView;
    public ConnectivityReceiver receiver;
    public int[] ids;
    public ArrayList items;
    public String title;
    public String label;
    public SelectedItemAdapter tabAdapter;
    public LayoutInflater inflater;
    public boolean active;
    public ImageRequestOptions requestOptions;
    public TabDialogHandler handler;
    
    public TabDialog(final Context context) {
        super(context);
    }
    
    @Override
    public final void dismiss() {
        // Cleanup runs after the base dismiss; nulling each field makes a repeated dismiss skip
        // work already done.
        super.dismiss();
        final ConnectivityReceiver receiver = this.receiver;
        if (receiver != null) {
            final Context context = this.context;
            if (context != null) {
                // Unregistering from the same context used to register in onCreate avoids leaking
                // the receiver once the dialog is gone.
                context.unregisterReceiver(receiver);
                this.receiver = null;
            }
        }
        final Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback and message, so no queued work reaches a
            // dismissed dialog.
            handler.removeCallbacksAndMessages((Object)null);
            this.handler = null;
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent; the window attributes set below control the final size.
        this.rootView = this.inflater.inflate(2131492964, (ViewGroup)null);
        // Feature 1 hides the title bar; Android only accepts this before setContentView.
        this.requestWindowFeature(1);
        this.setContentView(this.rootView);
        final Window window = this.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        final Context context = this.context;
        // The width is 85% of the screen width, e.g. 1080 px gives (int)918.0 = 918 px; height -2
        // wraps the content.
        attributes.width = (int)(context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        attributes.height = -2;
        // Gravity 17 centers the dialog, the transparent ColorDrawable lets the layout draw its
        // own background, and flag 1024 makes the window full screen.
        window.setGravity(17);
        window.setAttributes(attributes);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getWindow().setFlags(1024, 1024);
        this.recyclerView = (RecyclerView)this.rootView.findViewById(2131296682);
        this.viewPager = (ViewPager)this.rootView.findViewById(2131296683);
        this.imageView = (AppCompatImageView)this.rootView.findViewById(2131297039);
        final int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(2131165289);
        final CornerRadius cornerRadius = new CornerRadius(dimensionPixelOffset);
        // Images loaded with these options get corners rounded by a radius read from a dimension
        // resource.
        this.requestOptions = (ImageRequestOptions)new ImageRequestOptions().transform(cornerRadius, true);
        this.handler = new TabDialogHandler(this);
        this.title = this.getContext().getString(2131951654);
        int n = 0;
        while (true) {
            final int[] ids = this.ids;
            if (n >= ids.length) {
                break;
            }
            // Each id becomes a TabItem appended after whatever items already holds.
            final int id = ids[n];
            final TabItem item = new TabItem();
            item.id = id;
            this.items.add(item);
            ++n;
        }
        final Context pageContext = this.getContext();
        final PageAdapter pageAdapter = new PageAdapter();
        final ArrayList pageItems = pageAdapter.items = new ArrayList();
        pageAdapter.context = pageContext;
        pageAdapter.inflater = LayoutInflater.from(pageContext);
        pageAdapter.pool = new ObjectPool(10);
        if (this.items != null) {
            // The pager's list is its own list but holds the same TabItem objects as items.
            pageItems.addAll(this.items);
        }
        this.viewPager.setAdapter(pageAdapter);
        this.getContext();
        final LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(layout);
        final SelectedItemAdapter adapter = new SelectedItemAdapter();
        adapter.items = new ArrayList();
        // Selection starts at 0, so the first tab is highlighted until a page is selected.
        adapter.selectedPosition = 0;
        adapter.inflater = LayoutInflater.from(context);
        this.tabAdapter = adapter;
        this.recyclerView.setAdapter(adapter);
        final SelectedItemAdapter tabAdapter = this.tabAdapter;
        final ArrayList items = this.items;
        if (items != null) {
            final ArrayList adapterItems = tabAdapter.items;
            adapterItems.clear();
            // The strip is refilled from items, so it shows the same tabs in the same order as the
            // pager.
            adapterItems.addAll(items);
            tabAdapter.notifyDataSetChanged();
        }
        else {
            tabAdapter.getClass();
        }
        // Gives the strip adapter a reference back to this dialog.
        this.tabAdapter.owner = this;
        final ViewPager pager = this.viewPager;
        final TabPageListener tabPageListener = new TabPageListener(this);
        // TabPageListener moves the strip highlight when the pager changes page; it is appended to
        // S0, which is created on first use.
        if (pager.S0 == null) {
            pager.S0 = new ArrayList();
        }
        pager.S0.add(tabPageListener);
        // The receiver is registered for connectivity changes and stays registered until dismiss.
        this.receiver = new ConnectivityReceiver(3, this);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(this.receiver, intentFilter);
    }
}
