/*
 * Packs many unrelated jobs into one class with five untyped slots. Each constructor records an
 * integer kind and fills the slots in its own layout. Each method casts the slots to the types
 * that one constructor stored, so a method only makes sense on a holder built for its role. The
 * roles shown include: a diff between two lists with forward and backward diagonal arrays; EGL
 * config and context setup and teardown; a deep-link task stack built from a navigation graph; a
 * lazily created ViewModel; a request description with its toString; keyed state pushed to flows;
 * a camera map guarded by a lock; and the wiring of a capture pipeline. Some methods call others
 * on the same holder, so those shared calls and the slots they read must stay in step.
 */
package app.callbacks;

import D.a_2;
import D.c_2;
import D.i_2;
import D.j_2;
import D.k_2;
import D.m_2;
import D.q_2;
import D.t_2;

import E.D_2;
import E.L_2;
import E.N0_2;
import E.U_2;
import E.a0_2;
import E.d0_2;
import E.e0_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.widget.c1;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.gms.internal.measurement.Y0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import r.A_2;
import r.n0_2;

import y.Y_2;
import y.g0_2;

import ya.E_2;
import ya.Z_2;

public final class ConfigurableHolder implements I9.l_2, N8.d_2 {
    public static int sharedValue;
    // Selects the role this holder plays; toString depends on it.
    public final int kind;
    /**
     * The meaning of these four slots, and of extra, depends on kind. Changing what a constructor
     * stores means checking every method that casts the same slot.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object extra;

    /**
     * Sets only the kind and leaves every slot null, so any method that casts a slot and
     * dereferences it fails until the slots are filled.
     */
    public ConfigurableHolder(int kind)
    {
        this.kind = kind;
    }

    /**
     * The visitor methods B, F, J, t and l all forward to primary cast to c1. The kind-3
     * constructor sets primary to the visitor it receives, so these calls reach that visitor.
     */
    @Override // I9.l_2
    public I9.l_2 B(P9.b_2 target, P9.e_2 name) {
        return ((c1) this.primary).B(target, name);
    }

    @Override // I9.l_2
    public void F(P9.e_2 name, P9.b_2 target, P9.e_2 member) {
        ((c1) this.primary).F(name, target, member);
    }

    @Override // I9.l_2
    public void J(P9.e_2 name, U9.f_2 value) {
        ((c1) this.primary).J(name, value);
    }

    /**
     * Each null slot adds its property name to the message. With surface and mirrorMode both null,
     * this throws "Missing required properties: surface mirrorMode". The object is created only
     * when no name was added.
     */
    public E.h_2 build() {
        // Starts from " surface" or "", so later names are appended with their own leading space.
        String str = ((U_2) this.primary) == null ? " surface" : "";
        if (((List) this.secondary) == null) {
            str = str.concat(" sharedSurfaces");
        }
        if (((Integer) this.tertiary) == null) {
            str = A2.l_2.l(str, " mirrorMode");
        }
        if (((Integer) this.quaternary) == null) {
            str = A2.l_2.l(str, " surfaceGroupId");
        }
        if (((y.w) this.extra) == null) {
            str = A2.l_2.l(str, " dynamicRange");
        }
        if (str.isEmpty()) {
            return new E.h_2((U_2) this.primary, (List) this.secondary, (Integer) this.tertiary, (Integer) this.quaternary, (y.w) this.extra);
        }
        throw new IllegalStateException("Missing required properties:" + str);
    }

    // Searches the middle snake of both ranges from the front and the back, then recurses on
    // each side of it; ranges without a usable snake are walked linearly.
    public void collectDiff(int oldStart, int oldEnd, int newStart, int newEnd, Na.l_2 result) {
        // Sizes of the half-open ranges [oldStart, oldEnd) and [newStart, newEnd) being compared
        // in this call.
        int oldSize = oldEnd - oldStart;
        int newSize = newEnd - newStart;
        cb.a_2 comparator = (cb.a_2) this.tertiary;
        ArrayList newList = (ArrayList) this.secondary;
        List oldList = (List) this.primary;
        C2.h_2 snake;
        search: {
            // If either range is empty there is no snake to find. The linear walk below then emits
            // every element of the non-empty range.
            if (oldSize != 0 && newSize != 0) {
                int delta = oldSize - newSize;
                int total = newSize + oldSize;
                // The step count is half the total rounded up. For example, oldSize 3 and newSize
                // 2 give total 5, max 3 and delta 1, so diagonals k from -3 to 3 map to indexes 0
                // to 6.
                int max = (total % 2 != 0 ? total + 1 : total) / 2;
                int start = max + 1;
                // forward[k + max] holds the furthest old position reached on diagonal k, where
                // the new position is oldPos - oldStart + newStart - k. Seeding slot max + 1 with
                // oldStart makes the first pass at k = 0 start at the top-left corner.
                int[] forward = (int[]) this.quaternary;
                forward[start] = oldStart;
                int[] backward = (int[]) this.extra;
                backward[start] = oldEnd + 1;
                for (int step = 0; step <= max; step++) {
                    int negStep = -step;
                    for (int k = negStep; k <= step; k += 2) {
                        int index = k + max;
                        // On the lowest diagonal the value can only come from k + 1, and on the
                        // highest only from k - 1. Between them the further of the two neighbours
                        // is taken, and stepping from k - 1 advances one old element.
                        if (k != negStep && (k == step || forward[index - 1] >= forward[index + 1])) {
                            forward[index] = forward[index - 1] + 1;
                        } else {
                            forward[index] = forward[index + 1];
                        }
                        int oldPos = forward[index];
                        // Slides along the diagonal while the comparator reports equal elements,
                        // stopping at either range end.
                        for (int newPos = oldPos - oldStart + newStart - k; oldPos < oldEnd && newPos < newEnd && comparator.g(oldList.get(oldPos), newList.get(newPos)); newPos++) {
                            oldPos++;
                            forward[index] = oldPos;
                        }
                        // With an odd delta, overlap can only be detected in the forward pass, and
                        // only on diagonals the backward pass has already covered at this step.
                        if (delta % 2 != 0 && delta - step <= k && k <= delta + step) {
                            int backPos = backward[index - delta];
                            if (backPos <= forward[index]) {
                                snake = followDiagonal(backPos, k + oldStart - newStart, oldEnd, newEnd);
                                break search;
                            }
                        }
                    }
                    // The backward pass works on diagonals centred on delta, with backward[k + max
                    // - delta] holding the smallest old position reached from the bottom-right. It
                    // was seeded with oldEnd + 1 so the first step yields oldEnd.
                    int kStart = delta - step;
                    int k = kStart;
                    while (true) {
                        int kEnd = delta + step;
                        if (k > kEnd) {
                            break;
                        }
                        int index = k + max - delta;
                        // This mirrors the forward choice. Stepping from k - 1 keeps the old
                        // position, and stepping from k + 1 moves back one old element.
                        if (k != kStart && (k == kEnd || backward[index + 1] > backward[index - 1])) {
                            backward[index] = backward[index - 1];
                        } else {
                            backward[index] = backward[index + 1] - 1;
                        }
                        int oldPos = backward[index] - 1;
                        for (int newPos = oldPos - oldStart + newStart - k; oldPos >= oldStart && newPos >= newStart && comparator.g(oldList.get(oldPos), newList.get(newPos)); newPos--, oldPos--) {
                            backward[index] = oldPos;
                        }
                        // With an even delta, overlap is checked here against the forward value on
                        // the same absolute diagonal.
                        if (delta % 2 == 0 && (negStep <= k && k <= step)) {
                            int backPos = backward[index];
                            if (backPos <= forward[index + delta]) {
                                snake = followDiagonal(backPos, k + oldStart - newStart, oldEnd, newEnd);
                                break search;
                            }
                        }
                        k += 2;
                    }
                }
                // Reached only if no step up to max found an overlap between the two passes.
                throw new RuntimeException("Internal Error");
            }
            snake = null;
        }
        ArrayList items = result.a;
        if (snake != null) {
            int diagonal = snake.c;
            int snakeStart = snake.a;
            // The snake is used only if it is not an empty match pinned at the bottom-right corner
            // and does not end at the top-left corner. Either case would recurse on the same range
            // again, so those ranges fall through to the linear walk instead.
            if ((snakeStart != oldEnd || diagonal != oldEnd - newEnd) && (snake.b != oldStart || diagonal != oldStart - newStart)) {
                // Left part: old positions before the snake, and new positions up to snakeStart
                // minus the diagonal. For example, snake (4, 6, 1) splits old at 4 and new at 3.
                collectDiff(oldStart, snakeStart, newStart, snakeStart - diagonal, result);
                int pos = snake.a;
                int snakeEnd;
                while (true) {
                    snakeEnd = snake.b;
                    if (pos >= snakeEnd) {
                        break;
                    }
                    // Each matched element of the snake is recorded with code 2 and the old list's
                    // element. Emitting them between the two recursive calls keeps the result in
                    // list order.
                    items.add(new db.b_2(2, oldList.get(pos)));
                    pos++;
                }
                collectDiff(snakeEnd, oldEnd, snakeEnd - diagonal, newEnd, result);
                return;
            }
        }
        // Walks both ranges in step. Equal heads emit code 2, and otherwise one side is consumed
        // per iteration.
        while (oldStart < oldEnd || newStart < newEnd) {
            if (oldStart < oldEnd && newStart < newEnd && comparator.g(oldList.get(oldStart), newList.get(newStart))) {
                items.add(new db.b_2(2, oldList.get(oldStart)));
                oldStart++;
                newStart++;
                continue;
            }
            // The side is chosen by which range was longer on entry, not by how much of each is
            // left. Code 0 carries an old element and code 1 a new one.
            if (oldSize > newSize) {
                items.add(new db.b_2(0, oldList.get(oldStart)));
                oldStart++;
            } else {
                items.add(new db.b_2(1, newList.get(newStart)));
                newStart++;
            }
        }
    }

    /**
     * Extends a match from old position start along the diagonal where newPos = oldPos - diagonal.
     * It returns start, the first old position that stops matching, and the diagonal. Example:
     * start 2 and diagonal 1 with one matching pair give (2, 3, 1).
     */
    public C2.h_2 followDiagonal(int start, int diagonal, int oldEnd, int newEnd) {
        int pos = start;
        while (true) {
            int newPos = pos - diagonal;
            if (newPos >= newEnd || pos >= oldEnd || !((cb.a_2) this.tertiary).g(((List) this.primary).get(pos), ((ArrayList) this.secondary).get(newPos))) {
                break;
            }
            pos++;
        }
        return new C2.h_2(start, pos, diagonal);
    }

    /**
     * Needs a holder built by the kind-0 constructor, whose capture node already holds its input
     * and readers. For each surface present, the surface's a() is called and a j_2 listener,
     * tagged 0, 1 or 2, is attached through H.j_2 on the main-thread executor from Y0.s().
     */
    public void registerCallbacks() {
        Va.l_2.e();
        n0_2 captureNode = (n0_2) this.tertiary;
        captureNode.getClass();
        Va.l_2.e();
        a_2 captureInput = (a_2) captureNode.e0;
        Objects.requireNonNull(captureInput);
        g0_2 primaryReader = (g0_2) captureNode.Z;
        Objects.requireNonNull(primaryReader);
        g0_2 secondaryReader = (g0_2) captureNode.c0;
        U_2 surface = captureInput.c;
        Objects.requireNonNull(surface);
        surface.a();
        U_2 currentSurface = captureInput.c;
        Objects.requireNonNull(currentSurface);
        H.j_2.d(currentSurface.e).j(new j_2(primaryReader, 0), Y0.s());
        U_2 optionalSurface = captureInput.e;
        if (optionalSurface != null) {
            optionalSurface.a();
            H.j_2.d(captureInput.e.e).j(new j_2(null, 1), Y0.s());
        }
        // The secondary surface is handled only when the input's h list holds more than one entry.
        // This matches the two-format case set up in the kind-0 constructor.
        if (captureInput.h.size() > 1) {
            U_2 secondarySurface = captureInput.d;
            if (secondarySurface != null) {
                secondarySurface.a();
                H.j_2.d(captureInput.d.e).j(new j_2(secondaryReader, 2), Y0.s());
            }
        }
        ((t_2) this.quaternary).getClass();
    }

    /**
     * Stores the model class and three producers. No producer is invoked here; getValue calls them
     * on first use.
     */
    public ConfigurableHolder(i9.c_2 modelClass, b9.a_2 storeProducer, b9.a_2 factoryProducer, b9.a_2 extrasProducer) {
        this.kind = 9;
        c9.h_2.e(modelClass, "viewModelClass");
        this.primary = modelClass;
        this.secondary = (c9.j_2) storeProducer;
        this.tertiary = factoryProducer;
        this.quaternary = (c9.j_2) extrasProducer;
    }

    /**
     * Keeps the two camera surfaces and the edge. linkConsumer is the method that takes surfaces
     * as arguments.
     */
    public ConfigurableHolder(D_2 cameraSurface, D_2 cameraSurface2, O.e_2 edge) {
        this.kind = 5;
        this.secondary = cameraSurface;
        this.tertiary = cameraSurface2;
        this.primary = edge;
    }

    /**
     * Needs a graph in quaternary and at least one destination in extra. Each call writes its ids
     * and arguments into the same stored intent, so repeated calls overwrite the previous extras.
     */
    public l0.n_2 createDeepLink() {
        i1.u_2 graph = (i1.u_2) this.quaternary;
        if (graph == null) {
            throw new IllegalStateException("You must call setGraph() before constructing the deep link");
        }
        ArrayList destinations = (ArrayList) this.extra;
        if (destinations.isEmpty()) {
            throw new IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link");
        }
        ArrayList idList = new ArrayList();
        ArrayList argsList = new ArrayList();
        Iterator iterator = destinations.iterator();
        i1.t_2 previous = null;
        while (iterator.hasNext()) {
            i1.r_2 destination = (i1.r_2) iterator.next();
            int destId = destination.a;
            i1.t_2 node = findDestination(destId);
            if (node != null) {
                // Every id returned for a node is paired with that destination's arguments. If j
                // yields three ids, the arguments are added three times, keeping both lists
                // aligned by index.
                for (int id : node.j(previous)) {
                    idList.add(Integer.valueOf(id));
                    argsList.add(destination.b);
                }
                previous = node;
            } else {
                int unused = i1.t_2.e0;
                throw new IllegalArgumentException("Navigation destination " + N1.v_2.o((b4.i_2) this.secondary, destId) + " cannot be found in the navigation graph " + graph);
            }
        }
        int[] ids = O8.o_2.H0(idList);
        Intent intent = (Intent) this.tertiary;
        // The stored intent carries both lists. It is also attached below to every intent on the
        // stack.
        intent.putExtra("android-support-nav:controller:deepLinkIds", ids);
        intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", argsList);
        l0.n_2 taskStack = new l0.n_2((Context) this.primary);
        // A copy is put on the stack, and the copy's component is resolved if it has none, so the
        // stored intent itself is not rewritten here.
        Intent intent2 = new Intent(intent);
        ComponentName component = intent2.getComponent();
        if (component == null) {
            component = intent2.resolveActivity(taskStack.Y.getPackageManager());
        }
        if (component != null) {
            taskStack.c(component);
        }
        ArrayList intents = taskStack.X;
        intents.add(intent2);
        // Each non-null intent already on the stack, including the copy just added, gets the
        // original intent as an extra.
        for (int index = 0; index < intents.size(); index++) {
            Intent intent3 = (Intent) intents.get(index);
            if (intent3 != null) {
                intent3.putExtra("android-support-nav:controller:deepLinkIntent", intent);
            }
        }
        return taskStack;
    }

    /**
     * The entry key supplies the two specs a and b, and each output's c flag decides whether its
     * camera surface is passed on or null. The consumer is marked as linked before the
     * asynchronous step starts.
     */
    public void linkConsumer(D_2 cameraSurface, D_2 cameraSurface2, N.o_2 primaryOutput, N.o_2 secondaryOutput, Map.Entry entry) {
        N.o_2 consumer = (N.o_2) entry.getValue();
        y.g primaryConfig = new y.g(primaryOutput.g.a, ((O.a_2) entry.getKey()).a.d, primaryOutput.c ? cameraSurface : null, ((O.a_2) entry.getKey()).a.f, ((O.a_2) entry.getKey()).a.g);
        y.g secondaryConfig = new y.g(secondaryOutput.g.a, ((O.a_2) entry.getKey()).b.d, secondaryOutput.c ? cameraSurface2 : null, ((O.a_2) entry.getKey()).b.f, ((O.a_2) entry.getKey()).b.g);
        P.b_2 primarySpec = ((O.a_2) entry.getKey()).a;
        consumer.getClass();
        Va.l_2.e();
        consumer.a();
        // Linking a consumer a second time fails this check. Its j flag is set only after the
        // check passes.
        y.c_2.h(!consumer.j, "Consumer can only be linked once.");
        consumer.j = true;
        N.n_2 node = consumer.l;
        H.d_2 future = H.j_2.g(node.c(), new N.m_2(consumer, node, primarySpec.c, primaryConfig, secondaryConfig), Y0.s());
        V1.m_2 callback = new V1.m_2(this, 11, consumer);
        G.d_2 executor = Y0.s();
        future.j(new H.i_2(future, 0, callback), executor);
    }

    /**
     * Needs primary set to an EGL10 instance, secondary to a display, and extra to an int array of
     * at least one element that EGL uses as an output buffer. On success, the config is left in
     * tertiary and the context in quaternary.
     */
    public void createEglContext(EGLContext shareContext, int version) {
        EGLConfig config;
        // RGBA 8888 with a 16-bit depth buffer, renderable by the requested GLES version.
        int[] attributes = {12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 16, 12352, version == 3 ? 64 : 4, 12339, 5, 12344};
        EGL10 egl = (EGL10) this.primary;
        c9.h_2.b(egl);
        // The first call passes no array and only writes the match count into extra[0]. The second
        // call fills an array of exactly that size.
        if (!egl.eglChooseConfig((EGLDisplay) this.secondary, attributes, null, 0, (int[]) this.extra)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        int count = ((int[]) this.extra)[0];
        if (count <= 0) {
            throw new IllegalArgumentException("No configs match requested attributes");
        }
        EGLConfig[] configs = new EGLConfig[count];
        if (!egl.eglChooseConfig((EGLDisplay) this.secondary, attributes, configs, count, (int[]) this.extra)) {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }
        // Picks the first config whose four channels read back exactly 8. A failed attribute query
        // returns 0 and so never matches.
        int index = 0;
        while (true) {
            if (index >= count) {
                config = null;
                break;
            }
            config = configs[index];
            int red = getConfigAttrib(config, 12324);
            int green = getConfigAttrib(config, 12323);
            int blue = getConfigAttrib(config, 12322);
            int alpha = getConfigAttrib(config, 12321);
            if (red == 8 && green == 8 && blue == 8 && alpha == 8) {
                break;
            } else {
                index++;
            }
        }
        // If no config matches exactly, the first config EGL returned is used.
        if (config == null) {
            config = configs[0];
        }
        this.tertiary = config;
        if (config == null) {
            throw new RuntimeException("Unable to find a suitable EGLConfig");
        }
        // The version asked for here is the same one that chose the renderable type in the
        // attribute list above, so config and context agree.
        EGLContext context = egl.eglCreateContext((EGLDisplay) this.secondary, config, shareContext, new int[]{12440, version, 12344});
        this.quaternary = context;
        if (context == null || context == EGL10.EGL_NO_CONTEXT) {
            int error = egl.eglGetError();
            throw new RuntimeException(A2.l_2.m("Could not create GL context: EGL error: 0x", Integer.toHexString(error), error == 12294 ? ": parent context uses a different version of OpenGL" : ""));
        }
    }

    @Override // I9.l_2
    public I9.m_2 t(P9.e_2 name) {
        return ((c1) this.primary).t(name);
    }

    // Breadth-first search through the graph and its nested graphs.
    public i1.t_2 findDestination(int destId) {
        // Breadth-first order means a match nearer the root wins over a deeper one with the same
        // id. The root graph itself is checked first.
        O8.j_2 queue = new O8.j_2();
        i1.u_2 graph = (i1.u_2) this.quaternary;
        c9.h_2.b(graph);
        queue.addLast(graph);
        while (!queue.isEmpty()) {
            i1.t_2 node = (i1.t_2) queue.removeFirst();
            if (node.Y.a == destId) {
                return node;
            }
            if (node instanceof i1.u_2) {
                l1.j_2 children = (l1.j_2) ((i1.u_2) node).iterator();
                while (children.hasNext()) {
                    queue.addLast((i1.t_2) children.next());
                }
            }
        }
        return null;
    }

    /**
     * Takes the same lock as addCameras, so the snapshot never sees a partial update. Values equal
     * to each other collapse in the set, and insertion order is kept.
     */
    public LinkedHashSet getValuesCopy() {
        LinkedHashSet copy;
        synchronized (this.primary) {
            copy = new LinkedHashSet<>(((LinkedHashMap) this.secondary).values());
        }
        return copy;
    }

    /**
     * Resolves an Activity from the context through the ra.l_2 helpers. If there is none it uses
     * the package's launch intent, and if that is also null an empty Intent, so tertiary is never
     * null.
     */
    public ConfigurableHolder(i1.w navController) {
        this.kind = 12;
        c9.h_2.e(navController, "navController");
        Context context = navController.a;
        this.primary = context;
        this.secondary = new b4.i_2(8, context);
        Activity activity = (Activity) ra.l_2.O(ra.l_2.U(ra.l_2.Q(context, new A4.c_2(15)), new A4.c_2(16)));
        Intent launchIntent = activity != null ? new Intent(context, activity.getClass()) : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            launchIntent = new Intent();
        }
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        launchIntent.addFlags(268468224);
        this.tertiary = launchIntent;
        this.extra = new ArrayList();
        // The graph may be absent here, which is why createDeepLink and the other graph methods
        // check or require it before use.
        this.quaternary = navController.b.g();
    }

    /**
     * Stores the five values as given, in slot order, under the caller's kind.
     */
    public ConfigurableHolder(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
        this.quaternary = fourth;
        this.extra = fifth;
    }

    /**
     * The value is stored first, then pushed to whichever of the two flows are registered for the
     * key. Keys without flows only update the map.
     */
    public void notifyKeyChanged(Object value, String key) {
        c9.h_2.e(key, "key");
        ((LinkedHashMap) this.primary).put(key, value);
        E_2 flow = (E_2) ((LinkedHashMap) this.tertiary).get(key);
        if (flow != null) {
            ((Z_2) flow).k(value);
        }
        E_2 stateFlow = (E_2) ((LinkedHashMap) this.quaternary).get(key);
        if (stateFlow != null) {
            ((Z_2) stateFlow).k(value);
        }
    }

    /**
     * Teardown runs only for a live display, in this order: unbind the current context, destroy
     * it, then terminate the display.
     */
    public void releaseEgl() {
        if (((EGLDisplay) this.secondary) != EGL10.EGL_NO_DISPLAY) {
            EGL10 egl = (EGL10) this.primary;
            c9.h_2.b(egl);
            EGLDisplay display = (EGLDisplay) this.secondary;
            EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
            egl.eglMakeCurrent(display, noSurface, noSurface, EGL10.EGL_NO_CONTEXT);
            c9.h_2.b(egl);
            egl.eglDestroyContext((EGLDisplay) this.secondary, (EGLContext) this.quaternary);
            c9.h_2.b(egl);
            egl.eglTerminate((EGLDisplay) this.secondary);
        }
        // Resetting the slots makes a second call skip teardown. createEglContext must then be
        // given a fresh display in secondary before use.
        this.secondary = EGL10.EGL_NO_DISPLAY;
        this.quaternary = EGL10.EGL_NO_CONTEXT;
        this.tertiary = null;
    }

    /**
     * Builds a new builder from url, method, headers and tags. An empty tag map becomes a fresh
     * LinkedHashMap.
     */
    public V1.j_2 copy() {
        V1.j_2 builder = new V1.j_2(false);
        builder.d0 = new LinkedHashMap();
        builder.Y = (Na.o_2) this.primary;
        builder.Z = (String) this.secondary;
        Map tags = (Map) this.quaternary;
        builder.d0 = tags.isEmpty() ? new LinkedHashMap() : O8.D_2.E(tags);
        builder.c0 = ((Na.m_2) this.tertiary).l();
        return builder;
    }

    /**
     * Holds the same lock as getValuesCopy while adding. A camera id already present is replaced
     * by the newly created object.
     */
    public void addCameras(r.k_2 cameraFactory) throws Y_2 {
        synchronized (this.primary) {
            try {
                cameraFactory.getClass();
                // Iterates a copy of the factory's id set, in that set's order.
                for (String cameraId : new LinkedHashSet<>(cameraFactory.f)) {
                    com.bumptech.glide.d_2.h("CameraRepository", "Added camera: " + cameraId);
                    ((LinkedHashMap) this.secondary).put(cameraId, cameraFactory.a(cameraId));
                }
            } catch (y.p_2 e) {
                throw new Y_2(e);
            }
        }
    }

    /**
     * Finishes the nested visitor first, then stores the collected elements as one array value on
     * the parent under the stored name, replacing any earlier value for that name.
     */
    @Override // I9.l_2
    public void k() {
        ((c1) this.secondary).k();
        U9.a_2 arrayValue = new U9.a_2((s9.b_2) O8.o_2.y0((ArrayList) this.extra));
        P9.e_2 name = (P9.e_2) this.quaternary;
        ((HashMap) ((c1) this.tertiary).Z).put(name, arrayValue);
    }

    @Override // I9.l_2
    public void l(P9.e_2 name, Object value) {
        ((c1) this.primary).l(name, value);
    }

    /**
     * Diffs the whole of both lists into a fresh result. Needs a holder from the kind-10
     * constructor so the diagonal arrays are sized for these lists.
     */
    public Na.l_2 computeDiffResult() {
        Na.l_2 result = new Na.l_2(1);
        collectDiff(0, ((List) this.primary).size(), 0, ((ArrayList) this.secondary).size(), result);
        return result;
    }

    /**
     * Shares the extra buffer with createEglContext and returns 0 when the query fails.
     */
    public int getConfigAttrib(EGLConfig config, int attribute) {
        EGL10 egl = (EGL10) this.primary;
        c9.h_2.b(egl);
        return egl.eglGetConfigAttrib((EGLDisplay) this.secondary, config, attribute, (int[]) this.extra) ? ((int[]) this.extra)[0] : 0;
    }

    /**
     * Runs the same lookup as createDeepLink without building anything. It throws on the first
     * destination the graph lacks.
     */
    public void validateDestinations() {
        for (i1.r_2 destination : (ArrayList<i1.r_2>) this.extra) {
            int destId = destination.a;
            if (findDestination(destId) == null) {
                int unused = i1.t_2.e0;
                throw new IllegalArgumentException("Navigation destination " + N1.v_2.o((b4.i_2) this.secondary, destId) + " cannot be found in the navigation graph " + ((i1.u_2) this.quaternary));
            }
        }
    }

    /**
     * Lazily creates the ViewModel once and returns the cached instance afterwards. Until then
     * each call invokes the store, factory and extras producers in that order.
     */
    @Override // N8.d_2
    public Object getValue() {
        ViewModel cached = (ViewModel) this.extra;
        if (cached != null) {
            return cached;
        }
        ViewModelStore store = (ViewModelStore) ((b9.a_2) ((c9.j_2) this.secondary)).a();
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) ((b9.a_2) this.tertiary).a();
        R0.c_2 extras = (R0.c_2) ((b9.a_2) ((c9.j_2) this.quaternary)).a();
        c9.h_2.e(store, "store");
        c9.h_2.e(factory, "factory");
        c9.h_2.e(extras, "extras");
        V1.o_2 provider = new V1.o_2(store, factory, extras);
        i9.c_2 modelClass = (i9.c_2) this.primary;
        c9.h_2.e(modelClass, "modelClass");
        String className = modelClass.p();
        if (className != null) {
            // The key is the fixed prefix plus the class name, so two holders for the same class
            // and store resolve to the same entry.
            ViewModel viewModel = provider.o(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            this.extra = viewModel;
            return viewModel;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Keeps the initial state in primary, with empty maps for the other slots. The Q0.a_2 object
     * in extra holds a reference back to this holder.
     */
    public ConfigurableHolder(Map map) {
        this.kind = 7;
        c9.h_2.e(map, "initialState");
        this.primary = O8.D_2.E(map);
        this.secondary = new LinkedHashMap();
        this.tertiary = new LinkedHashMap();
        this.quaternary = new LinkedHashMap();
        this.extra = new Q0.a_2(0, this);
    }

    /**
     * Stores the request parts. toString and copy read these slots.
     */
    public ConfigurableHolder(Na.o_2 url, String method, Na.m_2 headers, com.bumptech.glide.d_2 payload, Map tags) {
        this.kind = 4;
        c9.h_2.e(url, "url");
        c9.h_2.e(method, "method");
        this.primary = url;
        this.secondary = method;
        this.tertiary = headers;
        this.quaternary = tags;
        this.extra = payload;
    }

    /**
     * Each tracker receives the application context rather than the context passed in. The
     * original context is kept only in primary.
     */
    public ConfigurableHolder(Context context, V1.j_2 executor) {
        this.kind = 8;
        Context applicationContext = context.getApplicationContext();
        c9.h_2.d(applicationContext, "context.applicationContext");
        T1.a_2 firstTracker = new T1.a_2(applicationContext, executor, 0);
        Context applicationContext1 = context.getApplicationContext();
        c9.h_2.d(applicationContext1, "context.applicationContext");
        T1.a_2 secondTracker = new T1.a_2(applicationContext1, executor, 1);
        Context applicationContext2 = context.getApplicationContext();
        c9.h_2.d(applicationContext2, "context.applicationContext");
        String ignoredTag = T1.h_2.a;
        T1.g stateTracker = new T1.g(applicationContext2, executor);
        Context applicationContext3 = context.getApplicationContext();
        c9.h_2.d(applicationContext3, "context.applicationContext");
        T1.a_2 thirdTracker = new T1.a_2(applicationContext3, executor, 2);
        this.primary = context;
        this.secondary = firstTracker;
        this.tertiary = secondTracker;
        this.quaternary = stateTracker;
        this.extra = thirdTracker;
    }

    /**
     * Asset lookups need a View's context. For any other callback a message is logged and
     * quaternary stays null.
     */
    public ConfigurableHolder(Drawable.Callback callback) {
        this.kind = 11;
        this.primary = new W5.t_2();
        this.secondary = new HashMap();
        this.tertiary = new HashMap();
        this.extra = ".ttf";
        if (!(callback instanceof View)) {
            n2.b_2.b("LottieDrawable must be inside of a view for images to work.");
            this.quaternary = null;
        } else {
            this.quaternary = ((View) callback).getContext().getAssets();
        }
    }

    /**
     * The plain Object is the lock used by getValuesCopy and addCameras, and the LinkedHashMap is
     * the map they guard.
     */
    public ConfigurableHolder() {
        this.kind = 2;
        this.primary = new Object();
        this.secondary = new LinkedHashMap();
        this.tertiary = new HashSet();
    }

    /**
     * The length is the sum of both sizes plus 2. For lists of 3 and 2 that gives 7, enough for
     * diagonal indexes 0 to 6 when max is 3.
     */
    public ConfigurableHolder(List oldList, ArrayList newList, cb.a_2 comparator) {
        this.kind = 10;
        this.primary = oldList;
        this.secondary = newList;
        this.tertiary = comparator;
        int size = oldList.size();
        // Room for every diagonal of both lists plus the two border slots.
        int length = newList.size() + size + 2;
        this.quaternary = new int[length];
        this.extra = new int[length];
    }

    /**
     * Only kind 4 has a custom form, for example "Request{method=GET, url=...,
     * headers=[Accept:text]}". Headers and tags are left out when empty, and every other kind uses
     * Object's form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                StringBuilder sb = new StringBuilder("Request{method=");
                sb.append((String) this.secondary);
                sb.append(", url=");
                sb.append((Na.o_2) this.primary);
                Na.m_2 headers = (Na.m_2) this.tertiary;
                if (headers.size() != 0) {
                    sb.append(", headers=[");
                    Iterator iterator = headers.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // Reached only if the header counter wraps past Integer.MAX_VALUE.
                        if (index < 0) {
                            O8.p_2.T();
                            throw null;
                        }
                        N8.g header = (N8.g) item;
                        String name = (String) header.X;
                        String value = (String) header.Y;
                        if (index > 0) {
                            sb.append(", ");
                        }
                        sb.append(name);
                        sb.append(':');
                        sb.append(value);
                        index = nextIndex;
                    }
                    sb.append(']');
                }
                Map map = (Map) this.quaternary;
                if (!map.isEmpty()) {
                    sb.append(", tags=");
                    sb.append(map);
                }
                sb.append('}');
                String string = sb.toString();
                c9.h_2.d(string, "StringBuilder().apply(builderAction).toString()");
                return string;
            default:
                return super.toString();
        }
    }

    /**
     * Wires a capture pipeline: the unpacked config, a capture node, a processing node, image
     * readers and the edges between them. The capture node must not already hold an input or
     * reader, or the check below fails.
     */
    public ConfigurableHolder(E.Z_2 config, Size size, CameraCharacteristics cameraCharacteristics, boolean externalReader) {
        this.kind = 0;
        Va.l_2.e();
        this.primary = config;
        A_2 unpacker = (A_2) config.f(N0_2.w, null);
        if (unpacker == null) {
            throw new IllegalStateException("Implementation is missing option unpacker for " + config.f(I.l_2.M, config.toString()));
        }
        L_2 builder = new L_2();
        unpacker.a(config, builder);
        this.secondary = builder.e();
        n0_2 captureNode = new n0_2(1, false);
        captureNode.Y = null;
        captureNode.f0 = null;
        this.tertiary = captureNode;
        Executor executor = (Executor) config.f(I.h_2.L, Y0.p());
        Objects.requireNonNull(executor);
        t_2 processingNode = new t_2(executor, cameraCharacteristics);
        this.quaternary = processingNode;
        ArrayList formats = new ArrayList();
        // A non-zero value for this option asks for two outputs, format 32 and format 256.
        // Otherwise a single format is chosen.
        if (((Integer) config.f(a0_2.h, 0)).intValue() != 0) {
            formats.add(32);
            formats.add(256);
        } else {
            Integer outputFormat = (Integer) config.f(E.Z_2.d0, null);
            int format;
            if (outputFormat != null) {
                format = outputFormat;
            } else {
                // An explicit output format wins. Otherwise a buffer format of 4101 or 32 is kept,
                // and anything else, for example 35, falls back to 256.
                Integer bufferFormat = (Integer) config.f(a0_2.g, null);
                format = bufferFormat != null && bufferFormat.intValue() == 4101 ? 4101
                        : bufferFormat != null && bufferFormat.intValue() == 32 ? 32 : 256;
            }
            formats.add(Integer.valueOf(format));
        }
        int inputFormat = config.v();
        if (config.f(E.Z_2.f0, null) != null) {
            throw new ClassCastException();
        }
        N.h_2 firstEdge = new N.h_2();
        N.h_2 secondEdge = new N.h_2();
        a_2 captureInput = new a_2(size, inputFormat, formats, externalReader, firstEdge, secondEdge);
        this.extra = captureInput;
        // Guards against configuring the same capture node twice, since the input and reader are
        // set once below.
        y.c_2.h(((a_2) captureNode.e0) == null && ((g0_2) captureNode.Z) == null, "CaptureNode does not support recreation yet.");
        captureNode.e0 = captureInput;
        E.m_2 requestEdge = new m_2(0, captureNode);
        boolean twoFormats = formats.size() > 1;
        d0_2 mainReader;
        y.Z_2 secondaryReader;
        i_2 closeCallback;
        E.m_2 secondaryEdge;
        // With two formats, separate readers are made for 256 and 32, each wired to its own edge.
        // With one format, a single reader uses the input format. An external reader gets a
        // different close callback, variant 1.
        if (!externalReader) {
            y.Z_2 reader;
            if (twoFormats) {
                reader = new y.Z_2(size.getWidth(), size.getHeight(), 256, 4);
                mainReader = reader;
                E.m_2 mainEdge = x3.a_2.i(requestEdge, reader.Y);
                secondaryReader = new y.Z_2(size.getWidth(), size.getHeight(), 32, 4);
                secondaryEdge = x3.a_2.i(requestEdge, secondaryReader.Y);
                requestEdge = mainEdge;
            } else {
                reader = new y.Z_2(size.getWidth(), size.getHeight(), inputFormat, 4);
                mainReader = reader;
                requestEdge = x3.a_2.i(requestEdge, reader.Y);
                secondaryReader = null;
                secondaryEdge = null;
            }
            closeCallback = new i_2(captureNode, 0);
        } else {
            N2.s_2 surfaceHolder = com.bumptech.glide.c_2.d(size.getWidth(), size.getHeight(), inputFormat, 4);
            mainReader = new V1.e_2(surfaceHolder);
            captureNode.f0 = mainReader;
            closeCallback = new i_2(captureNode, 1);
            secondaryEdge = null;
            secondaryReader = null;
        }
        captureInput.a = requestEdge;
        if (twoFormats && secondaryEdge != null) {
            captureInput.b = secondaryEdge;
        }
        // The main reader's surface becomes the input's main surface, and its listener is attached
        // on the main-thread executor.
        Surface surface = mainReader.c();
        Objects.requireNonNull(surface);
        y.c_2.h(captureInput.c == null, "The surface is already set.");
        captureInput.c = new e0_2(surface, size, inputFormat);
        captureNode.Z = new g0_2(mainReader);
        mainReader.q(new k_2(0, captureNode), Y0.s());
        if (twoFormats && secondaryReader != null) {
            Surface secondarySurface = secondaryReader.c();
            y.c_2.h(captureInput.d == null, "The secondary surface is already set.");
            captureInput.d = new e0_2(secondarySurface, size, inputFormat);
            captureNode.c0 = new g0_2(secondaryReader);
            secondaryReader.q(new k_2(0, captureNode), Y0.s());
        }
        // The first edge closes through the callback chosen above, and the second always uses
        // variant 2.
        firstEdge.b = closeCallback;
        secondEdge.b = new i_2(captureNode, 2);
        N.h_2 processingEdge = new N.h_2();
        N.h_2 processingErrorEdge = new N.h_2();
        c_2 processingInput = new c_2(processingEdge, processingErrorEdge, inputFormat, formats);
        captureNode.d0 = processingInput;
        processingNode.b = processingInput;
        processingEdge.b = new q_2(processingNode, 0);
        processingErrorEdge.b = new q_2(processingNode, 1);
        processingNode.c = new q7.e_2(8);
        processingNode.d = new V1.g(processingNode.j);
        processingNode.f = new da.d_2(7);
        processingNode.e = new q7.e_2(6);
        processingNode.g_2 = new da.d_2(8);
        processingNode.i = new x6.e_2(6);
        // The extra h stage is added only for input format 35 or when the processing node's k flag
        // is set.
        if (inputFormat == 35 || processingNode.k) {
            processingNode.h = new x6.e_2(7);
        }
    }

    /**
     * primary and secondary both hold the visitor, so the forwarding visitor methods and k() reach
     * the same object. tertiary holds the parent that k() writes into.
     */
    public ConfigurableHolder(c1 visitor, c1 parent, P9.e_2 name, ArrayList elements) {
        this.kind = 3;
        this.secondary = visitor;
        this.tertiary = parent;
        this.quaternary = name;
        this.extra = elements;
        this.primary = visitor;
    }
}
