/*
 * One callback class whose kind, fixed at construction, decides what l does with its argument.
 * Kind 1 turns a pixel buffer into an IdPhotoTask's result bitmap and wakes the thread waiting on
 * lock; every other kind runs the default branch. owner, data and lock are cast to different types
 * in each branch, so callers must pass the objects that branch expects.
 */
package app.photo;

import N8.o_2;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.fragment.app.k0_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.C_2;
import androidx.lifecycle.D_2;
import androidx.lifecycle.F_2;
import androidx.lifecycle.s_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class PhotoCallback implements b9.b_2 {
    public final Object lock;
    public final int kind;
    public final Object data;
    public final Object owner;

    public PhotoCallback(Object owner, Object data, Object lock, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.lock = lock;
    }

    @Override
    public final Object l(Object obj) {
        switch (kind) {
            // kind 0 (an IdPhotoTask's pixels) moved to RenderedPixelsCallback
            case 1:
                // owner must be the waiting IdPhotoTask, data the RectF whose truncated size the
                // pixels were rendered at, and lock the object the task waits on; result is stored
                // before the notify.
                IdPhotoTask task2 = ((IdPhotoTask) this.owner);
                RectF rectF2 = (RectF) this.data;
                Object opt2 = this.lock;
                ByteBuffer byteBuffer2 = (ByteBuffer) obj;
                Bitmap result2 = Bitmap.createBitmap((int) rectF2.width(), (int) rectF2.height(), Bitmap.Config.ARGB_8888);
                task2.result = result2;
                result2.copyPixelsFromBuffer(byteBuffer2);
                synchronized (opt2) {
                    opt2.notify();
                }
                return null;
            default:
                // pending becomes true as soon as one entry of host.g matches fragment.x0 under
                // c9.h_2.a; a null or empty list leaves it false.
                D_2 observed = (D_2) obj;
                k1.g host = ((k1.g) this.owner);
                ArrayList list = host.g;
                v_2 fragment = (v_2) this.data;
                boolean pending = false;
                if (list != null && !list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (c9.h_2.a(((N8.g) it.next()).X, fragment.x0)) {
                                pending = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // Only with a non-null obj and no match: viewOwner.b() runs before d0 is read, and
                // host.i.l(entry) goes to lifecycle.a only when lifecycle.d is at least
                // s_2.CREATED.
                if (observed != null && !pending) {
                    k0_2 viewOwner = fragment.y();
                    viewOwner.b();
                    F_2 lifecycle = viewOwner.d0;
                    if (lifecycle.d.compareTo(s_2.CREATED) >= 0) {
                        i1.h_2 entry = (i1.h_2) this.lock;
                        lifecycle.a((C_2) host.i.l(entry));
                    }
                }
                // This branch returns o_2.a, while kind 1 returns null.
                return o_2.a;
        }
    }
}
