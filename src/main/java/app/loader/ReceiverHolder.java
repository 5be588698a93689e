/*
 * Abstract base whose two untyped fields, primary and secondary, hold different types depending on
 * which constructor built the instance. Each method casts them to the types it expects, so a
 * method only works on an instance from the matching constructor: receiver registration needs a
 * ConnectivityReceiver slot and a B_2 owner, build needs a Context and a Class, and clear needs a
 * SparseIntArray. The grid methods countLines and leadingOffset walk item spans through getSpan,
 * which a subclass must override. Every hook at the end throws AbstractMethodError unless a
 * subclass overrides it.
 */
package app.loader;

import compare.ItemComparator;

import loading.ModelLoader;
import loading.ModelLoaderFactory;
import loading.MultiModelLoaderFactory;

import receiver.ConnectivityReceiver;

import app.gallery.util.MediaUtils;

import collection.PropertyValueMap;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.B_2;
import androidx.fragment.app.n0_2;

import cameradevice.CameraHandler;

import menuwrapper.MenuItemWrapper;

import signal.Signal;

import slots.Slot;
import slots.SlotHolder;

import supportmenu.SupportMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

/**
 * Base class holding two untyped slots whose contents depend on the constructor used.
 */
public abstract class ReceiverHolder implements ModelLoaderFactory {

    public Object primary;
    public Object secondary;

    public ReceiverHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public ReceiverHolder(Context context) {
        primary = context;
    }

    /**
     * secondary becomes a list of count new Slot objects, empty for 0 or less; primary stays null.
     */
    public ReceiverHolder(int count) {
        secondary = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            ((ArrayList) secondary).add(new Slot());
        }
    }

    public ReceiverHolder(CameraDevice device, CameraHandler handler) {
        Objects.requireNonNull(device);
        primary = device;
        secondary = handler;
    }

    /**
     * Kind 7 gets two comparators and any other kind gets two sparse arrays; the flag does not
     * change the choice.
     */
    public ReceiverHolder(int kind, boolean flag) {
        switch (kind) {
            case 7:
                primary = new ItemComparator(3);
                secondary = new ItemComparator(4);
                return;
            default:
                primary = new SparseIntArray();
                secondary = new SparseIntArray();
                return;
        }
    }

    public ReceiverHolder(B_2 owner) {
        secondary = owner;
    }

    /**
     * The cast happens before the division, so this divides floats: uniform 30, start 10 and range
     * 40 give 0.5, and a range of 0 gives infinity or NaN instead of throwing.
     */
    public static float fraction(int uniform, int start, int range) {
        return (float) (uniform - start) / range;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // The File and Uri loaders are built for the same data class that the returned loader
        // produces.
        return new UriModelLoader((Context) primary,
                multiFactory.build(File.class, (Class) secondary),
                multiFactory.build(Uri.class, (Class) secondary),
                (Class) secondary);
    }

    /**
     * primary is cleared even when the receiver was not registered, so the next registerReceiver
     * creates a fresh receiver.
     */
    public void unregisterReceiver() {
        if (primary != null) {
            try {
                B_2 owner = (B_2) secondary;
                owner.j0.unregisterReceiver((ConnectivityReceiver) primary);
            } catch (IllegalArgumentException e) {
                // The receiver was not registered.
            }
            primary = null;
        }
    }

    /**
     * The operation's b() runs only when this call removes the signal and that leaves the set
     * empty; a signal that is not in the set changes nothing.
     */
    public void removeAndFinish() {
        n0_2 operation = (n0_2) primary;
        Signal signal = (Signal) secondary;

        Set operations = operation.e;
        if (operations.remove(signal) && operations.isEmpty()) {
            operation.b();
        }

    }

    /**
     * Wrappers are cached per support item in a map created on first use, so repeated calls return
     * the same wrapper; any other MenuItem is returned unchanged.
     */
    public MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) item;
            if ((PropertyValueMap) secondary == null) {
                secondary = new PropertyValueMap(0);
            }
            MenuItem menuItem = (MenuItem) ((PropertyValueMap) secondary).get(item);
            if (menuItem == null) {
                menuItem = new MenuItemWrapper((Context) primary, supportItem);
                ((PropertyValueMap) secondary).put(supportItem, menuItem);
            }
            return menuItem;
        }
        return item;
    }

    /**
     * Counts the lines that the items before the given position fill, plus one if the item
     * at the position does not fit on the last of them.
     */
    public int countLines(int position, int spanCount) {
        int currentSpanCount = getSpan(position);
        int totalSpanCount = 0;
        int lineCount = 0;
        for (int index = 0; index < position; index++) {
            int span = getSpan(index);
            totalSpanCount += span;
            if (totalSpanCount == spanCount) {
                lineCount++;
                totalSpanCount = 0;
            } else if (totalSpanCount > spanCount) {
                lineCount++;
                totalSpanCount = span;
            }
        }
        if (currentSpanCount + totalSpanCount > spanCount) lineCount++;
        return lineCount;
    }

    /**
     * Returns the span offset of the item at the given position within its line.
     */
    public int leadingOffset(int position, int spanCount) {
        // An item that fills the whole line is always at offset 0. With spanCount 3, spans 2, 2, 1
        // and position 2, the offset goes to 2, then 4 over 3 resets it to 2, and 1 + 2 fits, so 2
        // is returned; an item that does not fit starts a new line at 0.
        int spanSize = getSpan(position);
        if (spanSize == spanCount) {
            return 0;
        }
        int currentOffset = 0;
        for (int index = 0; index < position; index++) {
            int currentSpan = getSpan(index);
            currentOffset += currentSpan;
            if (currentOffset == spanCount) {
                currentOffset = 0;
            } else if (currentOffset > spanCount) {
                currentOffset = currentSpan;
            }
        }
        if (spanSize + currentOffset <= spanCount) {
            return currentOffset;
        }
        return 0;
    }

    public void clear() {
        ((SparseIntArray) primary).clear();
    }

    /**
     * Different states still count as matching unless one of them is 2; for example, states 0 and
     * 1 give true, but 0 and 2 give false.
     */
    public boolean isSameVisibility() {
        n0_2 operation = (n0_2) primary;
        View view = operation.c.E0;
        int viewState = MediaUtils.visibilityToState(view);
        int finalState = operation.a;
        if (viewState != finalState) {
            return viewState != 2 && finalState != 2;
        }
        return true;
    }

    /**
     * Unregistering first prevents a double registration; a filter with no actions leaves nothing
     * registered. The receiver is created once, holding this holder, and is reused.
     */
    public void registerReceiver() {
        unregisterReceiver();
        IntentFilter intentFilter = createIntentFilter();
        if (intentFilter.countActions() == 0) {
            return;
        }
        if (primary == null) {
            primary = new ConnectivityReceiver(4, this);
        }
        B_2 owner = (B_2) secondary;
        owner.j0.registerReceiver((ConnectivityReceiver) primary, intentFilter);
    }

    // Subclasses provide the operations they use; the others fail when called.
    public void start() {
        throw new AbstractMethodError();
    }

    public void pause() {
        throw new AbstractMethodError();
    }

    public void resume() {
        throw new AbstractMethodError();
    }

    public void stop() {
        throw new AbstractMethodError();
    }

    public void release() {
        throw new AbstractMethodError();
    }

    public void reset() {
        throw new AbstractMethodError();
    }

    public IntentFilter createIntentFilter() {
        throw new AbstractMethodError();
    }

    public void bind(SlotHolder holder) {
        throw new AbstractMethodError();
    }

    public int getCount() {
        throw new AbstractMethodError();
    }

    public int getSpan(int position) {
        throw new AbstractMethodError();
    }
}
