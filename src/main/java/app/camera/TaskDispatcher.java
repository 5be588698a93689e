/*
 * Hosts many unrelated interface callbacks in one class, and the integer kind chosen at
 * construction decides which of them make sense. Each constructor stores a kind and a target
 * object. Most callback methods then cast target to the type they expect, and methods with several
 * behaviours switch on kind. A caller must therefore pair a constructor with only the methods
 * written for that target type, or the cast fails. The work covered includes JPEG conversion of
 * camera frames, batched WorkProgress and WorkTag lookups, handling of upload responses, menu and
 * toolbar callbacks, conversion of vision results from packets, an ordered initializer registry
 * and a feature-combination search.
 */
package app.camera;

import E.v0_2;

import V1.c_2;
import V1.f_2;
import V1.j_2;
import V1.w;
import V1.z_2;

import W5.J_2;

import a6.G_2;
import a6.H_2;
import a6.K_2;
import a6.Y0;
import a6.Y_2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.A_2;
import androidx.appcompat.app.B_2;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase_Impl;

import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase_Impl;
import com.fenvaro.photos.id.common.ui.widget.NestedScrollableHost;
import com.google.mediapipe.formats.proto.ClassificationProto$ClassificationList;
import com.google.mediapipe.formats.proto.DetectionProto$Detection;
import com.google.mediapipe.formats.proto.LandmarkProto$NormalizedLandmarkList;
import com.google.mediapipe.framework.Packet;
import com.google.mediapipe.framework.PacketGetter;
import com.google.mediapipe.tasks.vision.facegeometry.proto.FaceGeometryProto$FaceGeometry;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import p1.F_2;

import r9.N_2;

import y.P_2;
import y.W_2;
import y.p0_2;

/**
 * An instance's behaviour is fixed by kind, which never changes after construction, and by target,
 * which every method reinterprets through a cast of its own.
 */
public final class TaskDispatcher implements
        V2.b_2,
        B0.g,
        b0.i_2,
        N_2,
        K6.p_2,
        I9.l_2,
        M6.j_2,
        P7.d_2,
        N6.c_2,
        J_2,
        x4.i_2,
        H_2,
        k.t_2,
        k.h_2,
        n5.a_2,
        q4.h_2 {
    public static final int DEFAULT_MODE = 0;
    public static TaskDispatcher sInstance;
    /**
     * Read by the switches in b, c, d, q and toString; any kind those switches do not name falls
     * through to their default branch.
     */
    public final int kind;
    /**
     * Public and non-final, so code outside this class can replace the object that later casts
     * depend on.
     */
    public Object target;

    /**
     * The third argument is not read; only kind and target are stored.
     */
    public TaskDispatcher(

            Object target,
            int kind,
            Object unused2
    ) {

        this.kind = kind;
        this.target = target;
    }

    public TaskDispatcher(C2.e_2 context) {

        kind = 10;
        k2.d_2 multiAdapter = new k2.d_2(9, context);
        K6.p_2 SharedDataAdapter = K6.n_2.c(new J6.h_2(multiAdapter, 0));
        K6.p_2 objectAdapter = K6.n_2.c(new A2.q_2(9, context));
        K6.p_2 ObjectAdapter = K6.n_2.c(new J6.h_2(multiAdapter, 1));
        K6.p_2 adapter = K6.n_2.c(new B1.f_2(11, multiAdapter));
        K6.p_2 flowableObjectAdapter = K6.n_2.c(new j_2(SharedDataAdapter, objectAdapter, ObjectAdapter, adapter, 7));
        K6.p_2 taskDispatcher = K6.n_2.c(new TaskDispatcher(9, multiAdapter));
        B1.f_2 TaskDispatcherAdapter = new B1.f_2(10, taskDispatcher);
        K6.p_2 consumerAdapter = K6.n_2.c(new j_2(multiAdapter, taskDispatcher, ObjectAdapter, TaskDispatcherAdapter, 9));
        K6.p_2 multiAdapterAdapter = K6.n_2.c(new z_2(flowableObjectAdapter, consumerAdapter, taskDispatcher, 15));
        target = K6.n_2.c(new k2.c_2(8, multiAdapterAdapter));
    }

    /**
     * Kind 8 targets a package fragment; toString prints that target together with the keys of its
     * i0 map.
     */
    public TaskDispatcher(E9.s_2 packageFrag) {

        kind = 8;
        c9.h_2.e(packageFrag, "packageFragment");
        target = packageFrag;
    }

    public TaskDispatcher(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 2; resolveFeatures casts target back to E.B_2 to ask the camera whether a feature set
     * is supported.
     */
    public TaskDispatcher(E.B_2 cameraInfo) {

        kind = 2;
        c9.h_2.e(cameraInfo, "cameraInfoInternal");
        target = cameraInfo;
    }

    /**
     * Kind 3 stores the camera wrapped in A2.q_2, whose Y field extractJpegBuffer reads as an
     * IncorrectJpegMetadataQuirk that may be null.
     */
    public TaskDispatcher(v0_2 sharedCamera) {

        kind = 3;
        target = new A2.q_2(sharedCamera);
    }

    /**
     * Only the RecyclerView becomes target; the host argument is not stored.
     */
    public TaskDispatcher(NestedScrollableHost host, RecyclerView recyclerView) {

        kind = 13;
        target = recyclerView;
    }

    /**
     * Sets a default target per kind. Kind 14 gets the LinkedHashMap that addInitializer and
     * buildInitializers need, 15 a LinkedHashSet, and 17 a lifecycle P_2. Kind 24 leaves target
     * null. Any other kind, for example 0, gets an E2.n_2 built with 500L.
     */
    public TaskDispatcher(int kind) {

        this.kind = kind;
        switch (kind) {
            case 14:
                target = new LinkedHashMap();
                return;
            case 15:
                target = new LinkedHashSet();
                return;
            case 17:
                target = new androidx.lifecycle.P_2();
                return;
            case 24:
                return;
            default:
                target = new E2.n_2(500L);
        }
    }

    /**
     * Encodes the YUV frame's crop region to JPEG, then parses the Exif back out of those bytes so
     * the result carries metadata matching the encoded image. The output is sized to the crop and
     * its crop rect starts at the origin. Example: a crop of (100,50)-(740,530) gives a 640x480
     * size, a crop rect of (0,0,640,480), and a transform post-translated by (-100,-50). Sensor
     * coordinates therefore map into the cropped buffer rather than the full frame.
     */
    public static N.b_2 toJpegImageProxy(D.b_2 inputConfig) throws P_2 {
        N.b_2 dataFrame = inputConfig.a;
        W_2 yuvFrame = (W_2) dataFrame.a;

        byte[] jpegBytes;
        Rect cropRect = dataFrame.e;
        try {
            // inputConfig.b and the rotation dataFrame.f go to the encoder; an M.a_2 from it is
            // rethrown as P_2 with the cause attached.
            jpegBytes = com.bumptech.glide.d_2.F(yuvFrame, cropRect, inputConfig.b, dataFrame.f);
        } catch (M.a_2 exception) {
            throw new P_2("Failed to encode the image to JPEG.", exception);
        }

        F.g exifData;
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(jpegBytes);
            L0.g exifReader = new L0.g(inputStream);
            exifData = new F.g(exifReader);
        } catch (IOException exception) {
            throw new P_2("Failed to extract Exif from YUV-generated JPEG", exception);
        }

        Size newSize = new Size(cropRect.width(), cropRect.height());
        Rect newCropRect = new Rect(0, 0, cropRect.width(), cropRect.height());

        Matrix sensorMatrix = dataFrame.g;
        RectF rect = F.t_2.a;
        Matrix sensorToBufferTransform = new Matrix(sensorMatrix);
        sensorToBufferTransform.postTranslate(-cropRect.left, -cropRect.top);

        // 256 is Android's ImageFormat.JPEG value; rotation and the h field pass through from the
        // input frame unchanged.
        return new N.b_2(jpegBytes, exifData, 256, newSize, newCropRect, dataFrame.f, sensorToBufferTransform, dataFrame.h);
    }

    /**
     * Reports every item as not handled, whatever the menu.
     */
    @Override
    public boolean A(k.j_2 p0, MenuItem p1) {
        k2.c_2 menuProvider = ((Toolbar) target).Q0;
        return false;
    }

    @Override
    public I9.l_2 B(P9.b_2 p0, P9.e_2 p1) {
        return null;
    }

    @Override
    public void F(P9.e_2 p0, P9.b_2 p1, P9.e_2 p2) {
    }

    @Override
    public void G() {
        // Kind 28, a detail screen's close after its interstitial, moved to app.detail.FinishAfterAdTask.
    }

    /**
     * Runs when the toolbar's menu changes. Each listener in the copy-on-write list is notified
     * only when there is no menu presenter, or when its i() check is false. Listeners may be added
     * or removed during this loop without a ConcurrentModificationException. After that, the
     * toolbar's own menu provider, if set, receives the same menu.
     */
    @Override
    public void I(k.j_2 p0) {
        Toolbar toolbar = (Toolbar) target;
        androidx.appcompat.widget.l_2 menuPresenter = toolbar.c0.v0;
        if (menuPresenter == null || !menuPresenter.i()) {
            for (w0.n_2 listener : (CopyOnWriteArrayList<w0.n_2>) toolbar.I0.b) {
                ((androidx.fragment.app.J_2) listener).a.s();
            }
        }
        k2.c_2 menuProvider = toolbar.Q0;
        if (menuProvider != null) {
            menuProvider.I(p0);
        }
    }

    @Override
    public void J(P9.e_2 p0, U9.f_2 p1) {
    }

    /**
     * Looks up the "local_testing_dir" entry in the app's manifest meta-data and resolves it under
     * the app's external files directory. The result is null when the package has no meta-data,
     * when the key is absent, or when the package lookup throws NameNotFoundException.
     */
    @Override
    public Object a_4() {
        Context context = ((C2.e_2) ((k2.d_2) target).Y).X;

        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle metadataBundle = applicationInfo.metaData;
            if (metadataBundle == null) {
                return null;
            } else {
                String localTestingDir = metadataBundle.getString("local_testing_dir");
                if (localTestingDir != null) {
                    return new File(context.getExternalFilesDir(null), localTestingDir);
                } else {
                    return null;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Turns a graph's output packets into a result object. Packet 0 is the primary output, and its
     * c() check decides whether an empty result is built without parsing.
     */
    @Override
    public P7.j_2 b(List p0) {
        switch (kind) {
            // Kind 16 parses detections; both outcomes still pass packet 0 to U7.b_2.c together
            // with the detector's b field.
            case 16: {
                boolean isEmpty = ((Packet) p0.get(0)).c();
                V7.c_2 detector = (V7.c_2) target;
                return isEmpty
                        ? V7.a_2.a(new ArrayList<>(), U7.b_2.c(detector.b, (Packet) p0.get(0)))
                        : V7.a_2.a(PacketGetter.j((Packet) p0.get(0), DetectionProto$Detection.parser()),
                                U7.b_2.c(detector.b, (Packet) p0.get(0)));
            }
            // Classifications are parsed only when options.f is set, and pose matrices only when
            // options.g is set. They are read from the packet positions held in Z7.d_2.c0 and d0,
            // and a disabled flag leaves an empty Optional. Both branches pass -1L as the
            // timestamp.
            default: {
                boolean isEmpty = ((Packet) p0.get(0)).c();
                Z7.b_2 options = (Z7.b_2) target;
                Z7.a_2 result;
                if (isEmpty) {
                    ArrayList landmarks = new ArrayList<>();
                    Optional classifications = Optional.empty();
                    Optional transformMatrices = Optional.empty();
                    Packet timestampPacket = (Packet) p0.get(0);
                    result = Z7.a_2.a(landmarks, classifications, transformMatrices, -1L);
                } else {
                    Optional classifications = Optional.empty();
                    if (options.f) {
                        classifications = Optional.of(PacketGetter.j((Packet) p0.get(Z7.d_2.c0),
                                ClassificationProto$ClassificationList.parser()));
                    }
                    Optional transformMatrices = Optional.empty();
                    if (options.g) {
                        ArrayList geometries = PacketGetter.j((Packet) p0.get(Z7.d_2.d0),
                                FaceGeometryProto$FaceGeometry.parser());
                        transformMatrices = Optional.of(new ArrayList<>());
                        // Keeps only each geometry's pose transform matrix, in packet order.
                        for (FaceGeometryProto$FaceGeometry geometry : (ArrayList<FaceGeometryProto$FaceGeometry>) geometries) {
                            ((List) transformMatrices.get()).add(geometry.getPoseTransformMatrix());
                        }
                    }
                    ArrayList landmarks = PacketGetter.j((Packet) p0.get(0),
                            LandmarkProto$NormalizedLandmarkList.parser());
                    Packet timestampPacket = (Packet) p0.get(0);
                    result = Z7.a_2.a(landmarks, classifications, transformMatrices, -1L);
                }
                return result;
            }
        }
    }

    /**
     * Menu-closed callback.
     */
    @Override
    public void c(k.j_2 p0, boolean p1) {
        switch (kind) {
            // Kind 25 resolves a submenu to its root menu, then scans the panel array for the
            // panel whose h is that root; a null array gives length 0 and no match. A submenu
            // close calls s on the panel's a field and then closes the panel with true. A
            // root-menu close passes the caller's flag through instead.
            case 25: {
                k.j_2 rootMenu = p0.k();
                int i = 0;
                boolean isSubMenu = rootMenu != p0;
                if (isSubMenu) {
                    p0 = rootMenu;
                }
                B_2 delegate = (B_2) target;
                A_2[] panels = delegate.K0;
                int length = panels != null ? panels.length : 0;
                A_2 panel;
                while (true) {
                    if (i >= length) {
                        panel = null;
                        break;
                    }
                    panel = panels[i];
                    if (panel != null && panel.h == p0) {
                        break;
                    }
                    i++;
                }
                if (panel != null) {
                    if (isSubMenu) {
                        delegate.s(panel.a, panel, rootMenu);
                        delegate.u(panel, true);
                    } else {
                        delegate.u(panel, p1);
                    }
                }
                return;
            }
            default:
                // A submenu first closes its own root menu with false; the presenter's callback
                // then receives the original menu and flag.
                if (p0 instanceof k.A_2) {
                    ((k.A_2) p0).y0.k().c(false);
                }
                k.t_2 callback = ((androidx.appcompat.widget.l_2) target).d0;
                if (callback != null) {
                    callback.c(p0, p1);
                }
        }
    }

    /**
     * Both kinds read the result bitmap from the second packet and wrap it with that bitmap's own
     * width and height; the first packet is not read.
     */
    @Override
    public G7.e_2 d(List p0) {
        switch (kind) {
            case 16:
                Bitmap outputBitmap = a.a_2.n((Packet) p0.get(1));
                return new G7.e_2(new G7.c_2(outputBitmap), outputBitmap.getWidth(), outputBitmap.getHeight());
            default:
                Bitmap handsMask = a.a_2.n((Packet) p0.get(1));
                return new G7.e_2(new G7.c_2(handsMask), handsMask.getWidth(), handsMask.getHeight());
        }
    }

    @Override
    public Object e() {
        return target;
    }

    @Override
    public void f(Aa.t_2 theme) {
        ((o5.a_2) target).a(theme);
    }

    /**
     * Fills, for each work spec id key, the list stored as its value with progress rows from
     * WorkProgress. An empty map returns without a query.
     */
    public void loadWorkProgress(HashMap map) {

        Set keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Maps over 999 keys are handed to J6.p_2.r with an f_2 bound to this object, and nothing
        // is queried here. This keeps each statement within SQLite's classic limit of 999 bound
        // parameters.
        if (map.size() > 999) {
            J6.p_2.r(map, new f_2(this, 1));
            return;
        }
        StringBuilder k = androidx.fragment.app.p_2.k("SELECT `progress`,`work_spec_id` FROM `WorkProgress` WHERE `work_spec_id` IN (");
        int size = keys.size();
        // The key count passed here must equal the parameters bound below, which run from 1 to
        // size because SQL binding is one-based.
        T5.e_2.a(size, k);
        k.append(")");
        p1.H_2 statement = p1.H_2.b(
                size,
                k.toString()
        );
        int index = 1;
        for (Object key : keys) {
            statement.q(index, (String) key);
            index++;
        }

        Cursor cursor = G.h_2.y((WorkDatabase_Impl) target, statement, false);
        try {
            // If the cursor has no work_spec_id column, the method returns; the finally block
            // still closes the cursor.
            int workSpecIdIndex = F.p_2.j(cursor, "work_spec_id");
            if (workSpecIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows whose id has no list in the map are skipped. Duplicate rows for one id each
                // append a separate entry.
                List progressList = (ArrayList) map.get(cursor.getString(workSpecIdIndex));
                if (progressList != null) {
                    byte[] progressBytes = cursor.getBlob(0);
                    M1.i_2 data = M1.i_2.b;

                    // Column 0 is the progress blob, decoded by glide.f_2.h before it is appended.
                    progressList.add(com.bumptech.glide.f_2.h(progressBytes));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Handles the response to an upload of queued bundles. The pending id list w0 is taken and
     * cleared first, so a later upload cannot reuse it. The call succeeds only for code 200 or 204
     * with no exception, so a 200 that carries an IOException still takes the failure path.
     * Whatever the outcome, the finally block clears s0 and calls w().
     */
    @Override
    public void h(String p0, int p1, IOException p2, byte[] p3, Map p4) {

        Y0 service = (Y0) target;

        service.d0().Y0();
        service.b();

        try {
            if (p3 == null) {
                // A null body becomes an empty array so the success log can report a size of 0.
                p3 = new byte[0];
            }
            ArrayList bundleIds = service.w0;
            N5.i_2.f(bundleIds);
            service.w0 = null;
            if ((p1 == 200 || p1 == 204) && p2 == null) {
                try {
                    a6.N_2 lastUpload = service.h0.g0;
                    service.O().getClass();
                    lastUpload.b(System.currentTimeMillis());
                    // On success, h0.g0 records the current wall-clock time and h0.h0 is reset to
                    // 0. The failure path writes the current time into h0.h0 instead.
                    service.h0.h0.b(0L);
                    service.y();
                    service.E().n0.d("Successful upload. Got network response. code, size", p1, p3.length);
                    a6.k_2 batch = service.Z;
                    Y0.D(batch);
                    // C1 opens the block that D1 always closes in the finally, while d1 runs only
                    // after every delete has gone through. A rethrown SQLiteException therefore
                    // skips d1, and D1 still runs.
                    batch.C1();
                    try {
                        for (Long bundle : (ArrayList<Long>) bundleIds) {
                            try {
                                a6.k_2 database = service.Z;
                                Y0.D(database);
                                long j = bundle;
                                database.Y0();
                                database.Z0();
                                SQLiteDatabase db = database.q1();
                                String[] args = {String.valueOf(j)};
                                try {
                                    // Each bundle is deleted by rowid and must remove exactly one
                                    // row. Removing zero or two rows is turned into an
                                    // SQLiteException and logged.
                                    int deleted = db.delete("queue", "rowid=?", args);
                                    if (deleted != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException exception) {
                                    G_2 errorLogger = ((Y_2) database.Y).h0;
                                    Y_2.f(errorLogger);
                                    errorLogger.f0.c(exception, "Failed to delete a bundle in a queue table");
                                    throw exception;
                                }
                            } catch (SQLiteException exception) {
                                ArrayList failedBundles = service.x0;
                                // A failed delete is tolerated only for bundles listed in x0; any
                                // other failure escapes and leaves the loop.
                                if (failedBundles == null || !failedBundles.contains(bundle)) {
                                    throw exception;
                                }
                            }
                        }
                        a6.k_2 database = service.Z;
                        Y0.D(database);
                        database.d1();
                    } finally {
                        a6.k_2 database = service.Z;
                        Y0.D(database);
                        database.D1();
                    }
                    service.x0 = null;
                    K_2 scheduledUploader = service.Y;
                    Y0.D(scheduledUploader);
                    // If K_2.m1() and A() both hold, p() runs next. Otherwise y0 is reset to -1
                    // and y() runs. n0 is cleared in both cases.
                    if (scheduledUploader.m1() && service.A()) {
                        service.p();
                    } else {
                        service.y0 = -1L;
                        service.y();
                    }
                    service.n0 = 0L;
                    return;
                } catch (SQLiteException exception) {
                    service.E().f0.c(exception, "Database error while trying to delete uploaded bundles");
                    service.O().getClass();
                    service.n0 = SystemClock.elapsedRealtime();
                    service.E().n0.c(service.n0, "Disable upload, time");
                    return;
                }
            }
            service.E().n0.d("Network upload failed. Will retry later. code, error", p1, p2);

            a6.N_2 timestamp = service.h0.h0;
            service.O().getClass();
            timestamp.b(System.currentTimeMillis());
            // Codes 503 and 429 also stamp h0.f0 with the current time, besides h0.h0. Any other
            // failure code, such as 500, stamps only h0.h0.
            if (p1 == 503 || p1 == 429) {
                a6.N_2 throttleTime = service.h0.f0;
                service.O().getClass();
                throttleTime.b(System.currentTimeMillis());
            }
            a6.k_2 batch = service.Z;
            Y0.D(batch);
            // Passes the ids of the failed bundles to E1 on the batch before y() runs.
            batch.E1(bundleIds);
            service.y();
        } finally {

            service.s0 = false;
            service.w();
        }

    }

    /**
     * Attaches the completer to the H.n_2 future. The y.c_2.h check requires e0 to be empty, so a
     * second attach fails it with the "set once" message. The returned tag embeds this object's
     * toString, which differs for kind 8.
     */
    @Override
    public Object i(b0.h_2 listener) {
        H.n_2 listenableFuture = (H.n_2) target;
        String tag;
        y.c_2.h(listenableFuture.e0 == null, "The result can only set once!");
        listenableFuture.e0 = listener;
        tag = "ListFuture[" + this + "]";
        return tag;
    }

    @Override
    public Object j() {
        A2.p_2 session = (A2.p_2) target;
        return new A2.m_2((K5.e_2) session.c, (z_2) session.d);
    }

    @Override
    public void k() {
    }

    @Override
    public void l(P9.e_2 p0, Object p1) {
    }

    /**
     * Same batched lookup as loadWorkProgress, but it reads WorkTag and appends each tag string
     * from column 0. Over 999 keys, the map goes to J6.p_2.r with f_2 variant 0 instead of 1.
     */
    public void loadWorkTags(HashMap map) {

        Set keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            J6.p_2.r(map, new f_2(this, 0));
            return;
        }

        StringBuilder k = androidx.fragment.app.p_2.k("SELECT `tag`,`work_spec_id` FROM `WorkTag` WHERE `work_spec_id` IN (");
        int size = keys.size();
        T5.e_2.a(size, k);
        k.append(")");
        p1.H_2 statement = p1.H_2.b(
                size,
                k.toString()
        );
        int index = 1;
        for (Object key : keys) {
            statement.q(index, (String) key);
            index++;
        }

        Cursor cursor = G.h_2.y((WorkDatabase_Impl) target, statement, false);
        try {
            int workSpecIdIndex = F.p_2.j(cursor, "work_spec_id");
            if (workSpecIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                List tagList = (ArrayList) map.get(cursor.getString(workSpecIdIndex));
                if (tagList != null) {
                    tagList.add(cursor.getString(0));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Registers one initializer per class, in insertion order, in the kind-14 LinkedHashMap. A
     * class that is already present throws IllegalArgumentException naming it, and the first entry
     * stays in place.
     */
    public void addInitializer(
            i9.c_2 clazz,
            b9.b_2 initializer
    ) {

        c9.h_2.e(clazz, "clazz");
        Map map = (LinkedHashMap) target;
        if (map.containsKey(clazz)) {
            String clazzName = clazz.p();
            String message = "A `initializer` with the same `clazz` has already been added: " + clazzName + ".";
            throw new IllegalArgumentException(message.toString());
        }

        R0.f_2 wrapper = new R0.f_2(clazz, initializer);
        map.put(clazz, wrapper);
    }

    /**
     * Snapshots the registered wrappers in the order they were added. Registering A and then B
     * yields [A, B]. The copied array keeps entries added later out of the returned R0.d_2's
     * array.
     */
    public R0.d_2 buildInitializers() {

        Map map = (LinkedHashMap) target;
        Collection values = map.values();
        c9.h_2.e(values, "initializers");
        R0.f_2[] entries = (R0.f_2[]) values.toArray(new R0.f_2[0]);
        R0.f_2[] copy = Arrays.copyOf(entries, entries.length);
        return new R0.d_2(copy);
    }

    /**
     * Menu-opened callback. Kind 25 notifies the window callback only for a root menu while E0 is
     * set and P0 is not, and it always returns true.
     */
    @Override
    public boolean q(k.j_2 p0) {
        switch (kind) {
            case 25:
                if (p0 == p0.k() && ((B_2) target).E0) {
                    Window.Callback windowCallback = ((B_2) target).k0.getCallback();
                    if (windowCallback != null) {
                        if (!((B_2) target).P0) {
                            windowCallback.onMenuOpened(108, p0);
                        }
                    }
                }
                return true;
            default:
        }

        androidx.appcompat.widget.l_2 presenter = (androidx.appcompat.widget.l_2) target;
        // The presenter's own root menu is refused with false. Any other menu is cast to k.A_2 so
        // its item's X value can be recorded in x0 before the callback decides.
        if (p0 == presenter.Z) {
            return false;
        }
        presenter.x0 = ((k.A_2) p0).z0.X;
        k.t_2 callback = presenter.d0;
        if (callback != null) {
            return callback.q(p0);
        }
        return false;
    }

    /**
     * Searches feature subsets by priority, recursing once per available feature set. At each
     * level it first tries the candidate list narrowed by that set through O8.o_2.v0, and only if
     * that branch fails does it try the list unnarrowed. With two sets S0 and S1, the leaves are
     * tried in this order: narrowed by S0 and S1, by S0 only, by S1 only, then by neither. The
     * search can reach 2^n support checks, and the first supported leaf wins.
     */
    public C.e_2 resolveFeatures(

            Set useCases,
            Set previousFeatures,
            ArrayList availableFeatureSets,
            int index,
            List featuresToCheck
    ) {

        if (index >= availableFeatureSets.size()) {
            // A leaf merges the previously chosen features with the candidates through O8.J_2.C
            // and logs them before testing.
            LinkedHashSet mergedFeatures = O8.J_2.C(previousFeatures, featuresToCheck);
            com.bumptech.glide.d_2.h("DefaultFeatureCombinationResolver",
                    "getFeatureListResolvedByPriority: features = " + mergedFeatures + ", useCases = " + useCases);

            E.B_2 cameraInfo = (E.B_2) target;
            // Apply the candidate features to every use case, check support, then reset them
            for (p0_2 useCase : (Set<p0_2>) useCases) {
                useCase.f = new HashSet<>(mergedFeatures);
            }
            boolean supported = cameraInfo.h(new ArrayList<>(useCases));
            for (p0_2 useCase : (Set<p0_2>) useCases) {
                Set emptyFeatures = Collections.emptySet();
                HashSet resetFeatures;
                if (emptyFeatures != null) {
                    resetFeatures = new HashSet<>(emptyFeatures);
                } else {
                    resetFeatures = null;
                }
                // Each use case gets a new empty set, so the trial features do not remain on it
                // whichever way the check ended.
                useCase.f = resetFeatures;
            }
            // A supported leaf returns C.a_2 carrying the use cases and merged features; otherwise
            // it returns the shared C.b_2.a so the caller can backtrack.
            return supported ? new C.a_2(new c_2(useCases, 1, mergedFeatures)) : C.b_2.a;
        }

        List intersectedFeatures = O8.o_2.v0(featuresToCheck, availableFeatureSets.get(index));

        int nextIndex = index + 1;

        C.e_2 result = resolveFeatures(useCases, previousFeatures, availableFeatureSets, nextIndex, intersectedFeatures);
        if (result instanceof C.a_2) {
            return result;
        } else {
            return resolveFeatures(useCases, previousFeatures, availableFeatureSets, nextIndex, featuresToCheck);
        }
    }

    /**
     * Copies the whole first plane of the frame into a byte array and reuses the input's metadata,
     * size, crop, rotation and transform. Only the byte content and the caller's format can differ
     * from the input. Exif b must be non-null, or requireNonNull throws.
     */
    public N.b_2 extractJpegBuffer(
            D.b_2 jpegInput,
            int format
    ) {

        N.b_2 dataFrame = jpegInput.a;
        W_2 yuvFrame = (W_2) dataFrame.a;
        IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) ((A2.q_2) target).Y;

        byte[] jpegData;
        if (quirk != null) {
            ByteBuffer buffer = yuvFrame.k()[0].e();
            int capacity = buffer.capacity();
            jpegData = new byte[capacity];
            buffer.rewind();
            buffer.get(jpegData);

            // Walk the JPEG segments; if the SOS marker cannot be reached, cut the data at the next SOI marker
            int start = 0;
            int pos = 2;
            while (true) {
                // The bytes -1, -38 and -40 are the JPEG marker prefix 0xFF, start of scan 0xDA
                // and start of image 0xD8. Every marker before the scan is skipped by its
                // big-endian length plus 2. Example: FF E1 00 10 at offset 2 moves pos to 2 + 16 +
                // 2 = 20.
                if (pos + 4 <= capacity && jpegData[pos] == -1) {
                    if (jpegData[pos + 1] != -38) {
                        byte lengthHigh = jpegData[pos + 2];
                        byte lengthLow = jpegData[pos + 3];
                        pos += ((lengthHigh & 255) << 8 | lengthLow & 255) + 2;
                        continue;
                    }
                } else {
                    // The marker walk ran past the end or hit a non-marker byte, so the search
                    // looks for the next start-of-image from offset 2. If none is found, the full
                    // untrimmed copy is kept.
                    int index = 2;
                    while (true) {
                        if (index + 1 > capacity) {
                            start = -1;
                            break;
                        }
                        if (jpegData[index] == -1 && jpegData[index + 1] == -40) {
                            start = index;
                            break;
                        }
                        index++;
                    }

                    if (start == -1) {
                        break;
                    }
                }
                // When the walk reaches the scan marker, start is still 0, and the copy only ends
                // at the buffer's limit.
                jpegData = Arrays.copyOfRange(jpegData, start, buffer.limit());
                break;
            }
        } else {
            ByteBuffer buffer = yuvFrame.k()[0].e();
            jpegData = new byte[buffer.capacity()];
            buffer.rewind();
            buffer.get(jpegData);
        }

        F.g sourceMetadata = dataFrame.b;
        Objects.requireNonNull(sourceMetadata);
        Size size = dataFrame.d;
        Matrix sensorToBufferTransform = dataFrame.g;
        E.s_2 effects = dataFrame.h;
        Rect destinationRect = dataFrame.e;
        int orientationDegree = dataFrame.f;

        return new N.b_2(jpegData, sourceMetadata, format, size, destinationRect, orientationDegree, sensorToBufferTransform, effects);
    }

    /**
     * Returns a J9.c_2 variant 2 bound to this object only for the name "b", and null for every
     * other name.
     */
    @Override
    public I9.m_2 t(P9.e_2 p0) {
        if ("b".equals(p0.b())) {
            return new J9.c_2(this, 2);
        }
        return null;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 8:
                // Kind 8 prints the fragment followed by the key set of the map read through
                // x3.a_2.A with the first E9.s_2.m0 entry.
                return target + ": " + ((Map) x3.a_2.A(
                        ((E9.s_2) target).i0,
                        E9.s_2.m0[0]
                )).keySet();
            default:
                return super.toString();
        }
    }

    /**
     * Sends the wrapped function to the store's g0 as a B0.m_2 message that carries a fresh
     * va.m_2. The va.m_2 must exist before the message so that the message holds it. The message
     * also carries the dispatcher from store.e0.j() and the caller's continuation.h(). The method
     * then returns the result of waiting on that deferred with the caller's continuation.
     */
    public Object runWithContext(b9.c_2 function, T8.c_2 continuation) {
        E0.c_2 object = new E0.c_2(function, null);
        B0.I_2 store = (B0.I_2) target;
        store.getClass();
        va.m_2 deferred = new va.m_2(true);
        deferred.I(null);
        B0.J_2 dispatcher = (B0.J_2) (store.e0.j());

        B0.m_2 channel = new B0.m_2(object, deferred, dispatcher, continuation.h());
        store.g0.r(channel);
        return deferred.p(continuation);
    }

    @Override
    public void x() {
    }

    /**
     * Registers, under the key "split-install-errors", a B1.f_2 variant 14 bound to the same
     * registry.
     */
    @Override
    public void a() {
        M6.b_2 registry = (M6.b_2) target;
        registry.a("split-install-errors", new B1.f_2(14, registry));
    }

}
