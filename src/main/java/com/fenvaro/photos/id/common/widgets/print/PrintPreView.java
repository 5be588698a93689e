/*
 * Hosts a print-layout preview whose drawing, layout and settings all live in one
 * PhotoLayoutRenderer. The setters write fields on that renderer and ask the view to redraw.
 * onLayout and onDraw hand the view's bounds and canvas to it. setPhotoItem also posts the item to
 * a background HandlerThread, whose messages are handled by decodeCallback. Detaching from the
 * window quits that thread, and the next setPhotoItem starts a new one.
 */
package com.fenvaro.photos.id.common.widgets.print;

import app.gallery.recycle.MessageDispatcher;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

import app.idphoto2.PhotoLayoutRenderer;

public class PrintPreView extends View {
    /**
     * Assigned in the static initializer at the bottom of the class, always 0.
     */
    public static final int DEFAULT_MODE;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to the decode Handler as its Handler.Callback, so messages sent by setPhotoItem are
     * handled here on the decode thread.
     */
    public final MessageDispatcher decodeCallback = new MessageDispatcher(4, this);
    public final PhotoLayoutRenderer element = new PhotoLayoutRenderer();
    /**
     * Null until the first setPhotoItem, and null again after detach.
     */
    public Handler previewHandler;

    public PrintPreView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    /**
     * The mode becomes the renderer's spacing, and compact is true only for mode 1 (modes 0 and 2
     * both give false). The return value is the photo count the renderer holds after
     * updateGridCount has recounted the grid.
     */
    public final int setLayoutMode(int mode) {
        boolean compact = false;
        if (element != null) {
            element.spacing = mode;
            if (mode == 1) {
                compact = true;
            }
            element.compact = compact;
            element.updateGridCount();
            int photoCount = element.photoCount;
            requestLayout();
            postInvalidate();
            return photoCount;
        }
        return 0;
    }

    public PhotoLayoutRenderer getElement() {
        return element;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // A RuntimeException from the renderer is logged so that a bad layout leaves the
            // preview blank for this frame instead of ending the draw pass.
            element.draw(canvas);
        } catch (RuntimeException e) {
            Log.e("PrintPreView", "draw failed by: " + e);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        element.layout(left, top, right, bottom);
    }

    public void setDivider(boolean showGrid) {
        element.showGrid = showGrid;
        postInvalidate();
    }

    public void setPaper(SpecificPaper specificPaper) {
        element.specificPaper = specificPaper;
    }

    public void setPhotoItem(IDPhotoItem iDPhotoItem) {
        element.photoItem = iDPhotoItem;
        // The decode thread is created on first use and reused until detach. Later items queue on
        // the same looper and are decoded in the order they were set.
        if (previewHandler == null) {
            HandlerThread handlerThread = new HandlerThread("decode_item");
            handlerThread.start();
            previewHandler = new Handler(handlerThread.getLooper(), decodeCallback);
        }
        Message message = new Message();
        // The code 1 and the item in obj are what decodeCallback receives for this request.
        message.what = 1;
        message.obj = iDPhotoItem;
        previewHandler.sendMessage(message);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (previewHandler != null) {
            // Quitting the looper drops any decode messages still queued and ends the thread.
            previewHandler.getLooper().quit();
            previewHandler = null;
        }
    }

    static {
        DEFAULT_MODE = 0;
    }
}
