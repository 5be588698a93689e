/*
 * Wraps one target object and reinterprets it per method by casting. Image.Plane serves the stride
 * and buffer getters, l9.G_2 the descriptor visitor methods, w0_2 serves H, PhotoTrimFragment
 * serves d, and ClassLoader serves findClassMetadata. View serves the keyboard helpers, s1.e_2
 * serves l and r, j0_2 serves setRequestOption, and y.O_2 serves checkPendingValue. A casting
 * method throws ClassCastException when target holds another type. The int constructor picks
 * target from a type code, and the other constructors take it directly.
 */
package app.idphoto.callbacks;

import E.i0_2;
import E.j0_2;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import r.n0_2;
import r.w0_2;

// Shared adapter whose behaviour depends on the object it wraps.
public class ObjectAdapter implements Z4.e_2, r9.n_2, y.x_2, H.c_2, A1.g, y.V_2 {
    public static ObjectAdapter instance;
    /**
     * Not final: every method casts it on each call, so replacing it changes what later calls act
     * on.
     */
    public Object target;

    public ObjectAdapter(Object target) {
        this.target = target;
    }

    /**
     * Wraps an AccessibilityNodeInfo.CollectionItemInfo built from the grid position and spans;
     * for example, row 2, column 0 and spans of 1 describe a single cell in the third row and
     * first column.
     */
    public static ObjectAdapter obtainCollectionItem(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new ObjectAdapter(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected)
        );
    }

    /**
     * Delegates to u, so this descriptor kind maps to the same l9.I_2 wrapper as the g and y
     * variants.
     */
    @Override
    public Object A(u9.I_2 descriptor, Object data) {
        return u(descriptor, data);
    }

    @Override
    public Object C(u9.H_2 propertyDescriptor, Object data) {
        c9.h_2.e(propertyDescriptor, "descriptor");
        // receiverCount counts the non-null t0 and u0, giving 0, 1 or 2, and f0 then picks one of
        // six classes. If f0 is true the choice is K_2, M_2 or O_2, and if false it is b0_2, e0_2
        // or h0_2. For example, f0 true with only t0 set gives l9.M_2.
        int receiverCount = (propertyDescriptor.t0 != null ? 1 : 0) + (propertyDescriptor.u0 != null ? 1 : 0);
        boolean mutable = propertyDescriptor.f0;
        l9.G_2 container = (l9.G_2) this.target;
        if (mutable) {
            if (receiverCount == 0) {
                return new l9.K_2(container, propertyDescriptor);
            }
            if (receiverCount == 1) {
                return new l9.M_2(container, propertyDescriptor);
            }
            if (receiverCount == 2) {
                return new l9.O_2(container, propertyDescriptor);
            }
        } else {
            if (receiverCount == 0) {
                return new l9.b0_2(container, propertyDescriptor);
            }
            if (receiverCount == 1) {
                return new l9.e0_2(container, propertyDescriptor);
            }
            if (receiverCount == 2) {
                return new l9.h0_2(container, propertyDescriptor);
            }
        }
        throw new a9.a_2("Unsupported property: " + propertyDescriptor);
    }

    /**
     * For the target, and then for each w0_2 that captureNode.C() lists before it, this calls b()
     * on every entry of k under that holder's lock a, clears k and then calls u.c(). Finally it
     * removes the target from the set e0 under lock Z.
     */
    @Override
    public void H(Throwable th) {
        w0_2 captureSessionHolder = (w0_2) this.target;
        synchronized (captureSessionHolder.a) {
            List list = captureSessionHolder.k;
            if (list != null) {
                for (E.U_2 surfaceSpec : (List<E.U_2>) list) {
                    surfaceSpec.b();
                }
                // Nulling k means each listed entry's b() runs at most once, even if H runs again
                // for the same holder.
                captureSessionHolder.k = null;
            }
        }
        captureSessionHolder.u.c();
        n0_2 captureNode = captureSessionHolder.b;
        // The loop stops on reaching the target, which was already handled above, so only holders
        // earlier in C()'s order are handled; if the target is absent, every listed holder is
        // handled.
        for (w0_2 captureSessionHolder2 : (ArrayList<w0_2>) captureNode.C()) {
            if (captureSessionHolder2 == captureSessionHolder) {
                break;
            }
            synchronized (captureSessionHolder2.a) {
                List list2 = captureSessionHolder2.k;
                if (list2 != null) {
                    for (E.U_2 surfaceSpec : (List<E.U_2>) list2) {
                        surfaceSpec.b();
                    }
                    captureSessionHolder2.k = null;
                }
            }
            captureSessionHolder2.u.c();
        }
        synchronized (captureNode.Z) {
            ((LinkedHashSet) captureNode.e0).remove(captureSessionHolder);
        }
    }

    /**
     * a, c and e expose the wrapped Image.Plane's row stride, pixel stride and buffer; for a
     * 640-pixel-wide plane with 1-byte pixels, the row stride is at least 640 and can be larger
     * when rows are padded.
     */
    @Override
    public int a() {
        return ((Image.Plane) this.target).getRowStride();
    }

    @Override
    public void b(Object result) {
    }

    @Override
    public int c() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    /**
     * Passes false to the trim fragment's backPressedCallback first, then calls c() on what
     * Va.d_2.n returns for its activity; requireActivity throws if the fragment is detached.
     */
    @Override
    public void d() {
        PhotoTrimFragment photoTrimFragment = (PhotoTrimFragment) this.target;
        photoTrimFragment.backPressedCallback.b(false);
        Va.d_2.n(photoTrimFragment.requireActivity()).c();
    }

    @Override
    public ByteBuffer e() {
        return ((Image.Plane) this.target).getBuffer();
    }

    /**
     * f, m, n, o, p, v, x and z all return null; only the kinds routed to u, plus C, produce an
     * object.
     */
    @Override
    public Object f(u9.u_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object g(u9.J_2 descriptor, Object data) {
        return u(descriptor, data);
    }

    /**
     * Builds a binary class name by replacing '.' with '$' in the nested class name and prefixing
     * the package and a dot, unless packageName.a.c() holds, in which case the bare name is used.
     * For example, package a.b and class Outer.Inner give a.b.Outer$Inner. It then looks that name
     * up with the target ClassLoader and returns null when either the class or its w9.b_2 is not
     * found.
     */
    public B1.f_2 findClassMetadata(P9.b_2 classId, O9.f_2 jvmMetadataVersion) {
        c9.h_2.e(classId, "classId");
        c9.h_2.e(jvmMetadataVersion, "jvmMetadataVersion");
        String replace = sa.q_2.T(classId.b.a.a, '.', '$');
        P9.c_2 packageName = classId.a;
        String str = !packageName.a.c() ? packageName + "." + replace : replace;
        Class findClass = F.p_2.B((ClassLoader) target, str);
        if (findClass != null) {
            w9.b_2 kotlinClass = G.h_2.j(findClass);
            if (kotlinClass != null) {
                return new B1.f_2(9, kotlinClass);
            }
        }
        return null;
    }

    /**
     * Returns early when target is null; otherwise it asks InputMethodManager to hide the soft
     * keyboard for the view's window token, with flags 0.
     */
    public void hideKeyboard() {
        View view = (View) target;

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Walks index i from 1 to c0.length-1 and passes each slot to program according to its code in
     * c0. Code 1 goes to f with d0[i], 2 to d with e0[i], 3 to q with f0[i], 4 to M with g0[i],
     * and 5 to a(i); any other code is skipped. Index 0 is never passed. For example, c0 = {0,3,5}
     * gives q(1, f0[1]) and then a(2).
     */
    @Override
    public void l(A1.f_2 program) {
        s1.e_2 query = (s1.e_2) target;
        int length = query.c0.length;
        for (int i = 1; i < length; i++) {
            int type = query.c0[i];
            if (type == 1) {
                program.f(query.d0[i], i);
            } else if (type == 2) {
                program.d(i, query.e0[i]);
            } else if (type != 3) {
                if (type == 4) {
                    byte[] bArr = query.g0[i];

                    c9.h_2.b(bArr);

                    program.M(i, bArr);
                } else if (type == 5) {
                    program.a(i);
                }
            } else {
                String str = query.f0[i];

                c9.h_2.b(str);

                program.q(i, str);
            }
        }
    }

    @Override
    public Object m(u9.f_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object n(u9.y_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object o(u9.h_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object p(u9.B_2 descriptor, Object data) {
        return null;
    }

    @Override
    public String r() {
        return ((s1.e_2) target).Y;
    }

    /**
     * Converts the camera2 key to an option through q.a_2.O and stores obj under it in the j0_2
     * target at REQUIRED priority.
     */
    public void setRequestOption(CaptureRequest.Key key, Object obj) {
        E.O_2 priority = E.O_2.REQUIRED;
        E.f_2 option = q.a_2.O(key);
        ((j0_2) this.target).i(option, priority, obj);
    }

    /**
     * Picks the view to act on: the target itself, after requesting focus, when it is in edit mode
     * or is a text editor; otherwise whatever holds focus in its root view; otherwise the
     * android.R.id.content view. It posts a B_2 runnable to that view only when the view has
     * window focus.
     */
    public void focusInputField() {
        View view = (View) target;

        if (view == null) {
            return;
        }

        View focusedView;
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            focusedView = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            focusedView = view;
        }
        if (focusedView == null) {
            focusedView = view.getRootView().findViewById(android.R.id.content);
        }
        if (focusedView != null && focusedView.hasWindowFocus()) {
            focusedView.post(new com.google.android.material.internal.B_2(focusedView, 1));
        }
    }

    /**
     * Wraps the descriptor in an l9.I_2 bound to the l9.G_2 target; A, g and y also end up here.
     */
    @Override
    public Object u(r9.u_2 descriptor, Object data) {
        return new l9.I_2((l9.G_2) this.target, descriptor);
    }

    @Override
    public Object v(u9.w descriptor, Object data) {
        return null;
    }

    /**
     * Takes and clears the pending Integer while holding q's own monitor, then calls H() only when
     * a value was pending and differs from E(). For example, a pending 3 with E() returning 3 is
     * dropped without effect, and so is a null.
     */
    public void checkPendingValue() {
        y.O_2 pendingValueHolder = (y.O_2) target;
        AtomicReference pendingValue = pendingValueHolder.q;

        synchronized (pendingValue) {
            Integer andSet = (Integer) pendingValueHolder.q.getAndSet(null);
            if (andSet != null && andSet.intValue() != pendingValueHolder.E()) {
                pendingValueHolder.H();
            }
        }
    }

    @Override
    public Object x(u9.Q_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object y(u9.i_2 descriptor, Object data) {
        return u(descriptor, data);
    }

    @Override
    public Object z(Object data, u9.z_2 descriptor) {
        return null;
    }

    /**
     * The constructor for the visitor methods, all of which cast target to l9.G_2.
     */
    public ObjectAdapter(l9.G_2 container) {
        c9.h_2.e(container, "container");

        this.target = container;
    }

    /**
     * Codes 10 and 11 set target to the SmallDisplaySizeQuirk or ExtraCroppingQuirk returned by
     * u.a_2.a.b. Code 17 sets a fresh Object and builds a main-looper Handler with an L2.f_2
     * callback bound to this. Any other code sets target from j0_2.b().
     */
    public ObjectAdapter(int type) {
        switch (type) {
            case 10: {
                this.target = (SmallDisplaySizeQuirk) u.a_2.a.b(SmallDisplaySizeQuirk.class);
                break;
            }
            case 11: {
                ExtraCroppingQuirk extraCroppingQuirk = (ExtraCroppingQuirk) u.a_2.a.b(ExtraCroppingQuirk.class);

                this.target = extraCroppingQuirk;

                break;
            }
            case 17: {
                this.target = new Object();
                new Handler(Looper.getMainLooper(), new L2.f_2(5, this));
                break;
            }
            default: {
                this.target = j0_2.b();
                break;
            }
        }
    }

    @Override
    public i0_2 h() {
        throw null;
    }

    /**
     * Leaves target null; only hideKeyboard and focusInputField check for that and return early.
     */
    public ObjectAdapter() {
    }
}
