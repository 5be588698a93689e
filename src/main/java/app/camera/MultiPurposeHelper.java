/*
 * Bundles many unrelated helpers into one class. Whichever constructor runs sets kind and decides
 * what the untyped primary and secondary slots hold. Each method casts those slots to the types it
 * expects, so calling a method that belongs to another kind fails with a ClassCastException. The
 * type-system interface methods mostly forward to TypeOps, passing this as the context where one
 * is needed. The other groups keep their state in the two slots: a grouped linked map of pooled
 * values (a sentinel LinkedEntry plus a HashMap), use-case attach entries for one camera, a
 * CameraManager with callback wrappers, a work-id store guarded by a lock object, string-keyed
 * registries and a block counter. onSuccess, onFailure and toString switch on kind to pick their
 * behaviour.
 */
package app.camera;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.Window;

import androidx.fragment.app.A_2;
import androidx.work.impl.WorkDatabase_Impl;

import app.adapter.PathUtils;
import app.animation.PathBuilder;
import app.idphoto.callbacks.ObjectAdapter;
import app.media.dao.MediaItemDao;
import app.pool.GoalAccessor;
import app.pool.TrackedVariable;
import app.startup.InitializationException;
import app.tasks.ResultCallback;

import bitmappool.LinkedEntry;
import bitmappool.PoolKey;

import camera2.CameraAvailabilityCallback;
import camera2.CameraImpl;
import camera2.CameraTask;
import camera2.CaptureNode;
import camera2.CaptureSession;
import camera2.DeviceStateCallbackWrapper;

import cameracompat.AvailabilityCallbackWrapper;
import cameracompat.CameraAccessCompatException;

import cameracore.AttachEntry;
import cameracore.ClosedSurfaceException;
import cameracore.SessionErrorListener;
import cameracore.SessionSettings;
import cameracore.SessionSettingsBuilder;
import cameracore.StreamSettings;
import cameracore.SurfaceSpec;
import cameracore.UseCaseSettings;

import camerastate.StateError;

import capture.CaptureRequestInfo;

import captured.CaptureConstructor;
import captured.CapturedValueType;

import classids.ClassIds;

import collections.IterableSizes;
import collections.ListOps;

import com.airbnb.lottie.D_2;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase_Impl;
import com.google.android.gms.internal.measurement.G1_2;
import com.google.android.gms.internal.measurement.Y0;
import com.google.android.gms.internal.measurement.c1;
import com.google.android.gms.internal.measurement.d1_2;

import common.FunctionType;
import common.WorkIdStore;

import computations.UpperBoundComputation;

import app.collect.FormError;
import consent.FormLifecycleCallbacks;
import consent.MainThread;
import consent.PrivacyForm;

import consentapi.FormReadyListener;

import database.SqlDatabase;
import database.SqlQuery;

import descriptors.ClassLike;
import descriptors.Classifier;
import descriptors.TypeParam;

import deserialization.ClassDeserializerHost;

import elements.BaseElementView;

import erasure.ErasureAttributes;
import erasure.ErasureOptions;

import errortypes.ErrorKind;
import errortypes.ErrorType;
import errortypes.ErrorTypes;

import executors.CameraExecutor;
import executors.MainExecutor;
import executors.PhotoTaskRunner;

import finder.FoundClass;

import finders.ClassData;
import finders.ClassDataFinder;

import intrinsics.Checks;
import intrinsics.ReflectionHolder;

import lazy.LazyValue;

import lazyfactories.DefaultTypeFactory;

import listeners.DismissListener;

import listimpl.ListBuilder;

import listutil.Lists;

import app.gallery.recycle.MediaChangeObserver;

import names.ClassId;

import app.util.MediaStorage;

import reflect.ModuleRoot;

import app.typeinfo.TypeBinding;

import storage.LockStorage;
import storage.MemoizedFunction;

import typechecker.CaptureKind;
import typechecker.CheckerState;
import typechecker.EqualityAxioms;
import typechecker.TypeIntersector;
import typechecker.TypeOps;
import typechecker.TypeSystemOps;

import typemodel.ArgumentList;
import typemodel.ArgumentListMarker;
import typemodel.CapturedConstructorMarker;
import typemodel.CapturedMarker;
import typemodel.ConstructorMarker;
import typemodel.RigidMarker;
import typemodel.SimpleMarker;
import typemodel.TypeMarker;
import typemodel.VarianceMarker;

import types.BaseType;
import types.BasicType;
import types.BoundedType;
import types.ErasureKey;
import types.MediaLibrary;
import types.NotNullWrapper;
import types.ParameterProjection;
import types.Projection;
import types.ResolvedType;
import types.Substitution;
import types.TypeSubstitutor;
import types.TypeUtils;
import types.VarianceKind;

import util.ListUtils;
import util.ThreadChecks;

import versions.BinaryVersion;

import work.WorkToken;

import java.io.CharConversionException;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class MultiPurposeHelper implements ResultCallback, ClassDataFinder, TypeSystemOps, FormReadyListener, com.google.android.gms.internal.measurement.u_2 {
    /**
     * Second slot; the constructor that ran fixes its type, for example the key-to-entry HashMap
     * of the linked map, the LinkedHashMap of attach entries for kind 4, or the lock object for
     * kind 10. Being final, it is never replaced, only its contents change.
     */
    public final Object secondary;
    /**
     * First slot, typed per constructor like secondary; the GoalAccessor constructor leaves it
     * null, a case that toString for kind 18 tolerates.
     */
    public Object primary;
    // Selects which of the bundled behaviours this instance provides.
    public final int kind;

    /**
     * Intersects a non-empty list of types. A one-element list is returned unchanged. Otherwise
     * each element must be a BasicType or a BoundedType, and for a BoundedType its lower bound is
     * used. Any error type among the inputs makes the result an error type whose text is the
     * list's string form. Without bounded inputs the lower bounds are intersected directly. With
     * at least one bounded input, the lower bounds and the upper bounds of the original elements
     * are intersected separately and joined into a flexible type; for [A, B..C] that is flexible(A
     * & B, upper(A) & C).
     */
    @Override
    public ResolvedType intersectTypes(ArrayList list) {
        int size = list.size();
        // An empty list has no meaningful intersection, so it is rejected before any bound is
        // collected.
        if (size == 0) {
            throw new IllegalStateException("Expected some types");
        }
        ResolvedType result;
        if (size != 1) {
            // Presized from the input list so the loop below does not need to grow it.
            ArrayList lowerBounds = new ArrayList<>(IterableSizes.sizeOrDefault(list, 10));
            boolean anyError = false;
            boolean anyFlexible = false;
            for (ResolvedType type : (ArrayList<ResolvedType>) list) {
                // The error flag is sticky, and the loop does not stop at the first error, so an
                // element that is neither basic nor bounded still throws even after an error type
                // was seen.
                anyError = anyError || TypeUtils.isError(type);
                BasicType simple;
                if (type instanceof BasicType) {
                    simple = (BasicType) type;
                } else {
                    // Only the two type shapes are supported; any other ResolvedType subclass
                    // aborts the whole call.
                    if (!(type instanceof BoundedType)) {
                        throw new InitializationException(9);
                    }
                    Checks.checkParameter(type, "<this>");
                    simple = ((BoundedType) type).lower;
                    // One bounded element is enough to switch the result to the flexible form
                    // built below.
                    anyFlexible = true;
                }
                lowerBounds.add(simple);
            }
            // Error handling takes precedence: with an error present, no intersection is attempted
            // even if bounded types were seen.
            if (anyError) {
                result = ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, list.toString());
            } else {
                TypeIntersector intersector = TypeIntersector.INSTANCE;
                if (!anyFlexible) {
                    result = intersector.intersect(lowerBounds);
                } else {
                    // Upper bounds are read from the original list rather than from lowerBounds,
                    // because lowerBounds already lost each bounded element's upper side.
                    ArrayList upperBounds = new ArrayList<>(IterableSizes.sizeOrDefault(list, 10));
                    for (ResolvedType type : (ArrayList<ResolvedType>) list) {
                        upperBounds.add(TypeUtils.upperBoundOf(type));
                    }
                    result = TypeUtils.flexibleOf(intersector.intersect(lowerBounds), intersector.intersect(upperBounds));
                }
            }
        } else {
            // The size check above guarantees exactly one element here.
            result = (ResolvedType) ListOps.single(list);
        }
        return result;
    }


    /**
     * Builds the containers for a kind given as a number. Kind 12 gets the name list and
     * name-to-bucket map used by getOrCreateList and findRegisteredItems. Kind 20 gets two
     * TreeMaps of processors walked in key order by applyProcessors. Kind 21 gets two Rects. Kind
     * 24 gets a reusable PathBuilder and no value, so getAnimationValue then returns null. Every
     * other number, for example 2 as printed by toString, gets the sentinel-headed linked map.
     */
    public MultiPurposeHelper(int i) {
        this.kind = i;
        switch (i) {
            case 12:
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                break;
            case 20:
                this.primary = new TreeMap();
                this.secondary = new TreeMap();
                break;
            case 24:
                this.primary = new PathBuilder(0);
                this.secondary = null;
                break;
            case 21:
                this.primary = new Rect();
                this.secondary = new Rect();
                break;
            default:
                // The sentinel head has a null key and is never put in the map. The loops in
                // removeLeastRecent and toString stop when they come back round to it.
                this.primary = new LinkedEntry(null);
                this.secondary = new HashMap();
                break;
        }
    }

    /**
     * Generic constructor taking the slots in primary, kind, secondary order; no containers are
     * created, so the caller supplies objects of the types the chosen kind's methods cast to.
     */
    public MultiPurposeHelper(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Kind 0 keeps the database in primary for getDependentWorkIds; kind 0 takes the default
     * branches of onFailure, onSuccess and toString.
     */
    public MultiPurposeHelper(WorkDatabase_Impl impl) {
        this.kind=0;
        this.primary=impl;
        this.secondary=new ItemInserter(impl, 0);

    }

    /**
     * Kind 11: toString prints the owner's simple class name followed by the "name=value" strings
     * collected by addProperty.
     */
    public MultiPurposeHelper(Object owner) {
        this.kind=11;
        this.secondary=owner;
        this.primary=new ArrayList();

    }


    /**
     * Kind 18 leaves primary null, so toString prints an empty strength list followed by null
     * until primary is set.
     */
    public MultiPurposeHelper(GoalAccessor accessor) {
        this.kind=18;
        this.secondary=accessor;
    }

    /**
     * Kind 28 wraps the system camera service. The camera methods below cast the second argument's
     * Y field to a HashMap that they lock on, and its Z field to the Handler passed to the
     * CameraManager.
     */
    public MultiPurposeHelper(Context context, c1 c1Var) {
        this.kind=28;
        this.primary=(CameraManager) context.getSystemService("camera");
        this.secondary=c1Var;
    }

    /**
     * Kind 25 starts with a zero block count and a cleared flag, which tryBlock and unblock2 then
     * use.
     */
    public MultiPurposeHelper(androidx.activity.x_2 context) {
        this.kind=25;
        this.primary=new AtomicInteger(0);
        this.secondary=new AtomicBoolean(false);

    }
    /**
     * Kind 10 pairs the store with a private lock object; every store access below synchronizes on
     * that lock rather than on this.
     */
    public MultiPurposeHelper(WorkIdStore store) {
        this.kind = 10;
        this.primary = store;
        this.secondary=new Object();
    }

    /**
     * Kind 24: getAnimationValue returns the composition given here, whatever values
     * updateAnimationValues wrote into the PathBuilder.
     */
    public MultiPurposeHelper(D_2 composition) {
        this.kind=24;
        this.primary=new PathBuilder(0);
        this.secondary= composition;
    }


    /**
     * Both lists are copied, so later changes to the source object's lists do not show up in
     * toString for kind 8.
     */
    public MultiPurposeHelper(c1 other) {
        this.kind=8;
        this.primary=new ArrayList((ArrayList)other.Y);
        this.secondary=new ArrayList((ArrayList<String>) other.Z);

    }

    /**
     * Kind 4 tracks the use cases of one camera, whose id sits in primary for log messages. The
     * LinkedHashMap keeps insertion order, so every getter below returns settings in the order the
     * names were first added.
     */
    public MultiPurposeHelper(String cameraId) {
        this.kind=4;
        this.secondary=new LinkedHashMap();
        this.primary=cameraId;

    }

    /**
     * Kind 17 reads from the application-wide preferences file opened in private mode; the key to
     * read is kept in secondary for readKeysetFromPrefs.
     */
    public MultiPurposeHelper(Context context, String analyzerId) {
        this.kind=17;
        this.secondary=analyzerId;
        this.primary=context.getApplicationContext().getSharedPreferences("app_shared_prefs", 0);
    }

    /**
     * Kind 13 for areEqualTypes; the map may be null, but the axioms must not be.
     */
    public MultiPurposeHelper(HashMap p3_refl, EqualityAxioms equalityAxioms) {
        this.kind = 13;
        Checks.checkParameter(equalityAxioms, "equalityAxioms");
        this.primary = p3_refl;
        this.secondary = equalityAxioms;
    }

    /**
     * Kind 22: the default type is created lazily on first use by getDefaultType, and erased upper
     * bounds are computed through a memoized function that getErasedUpperBound calls with a key
     * per parameter and attributes pair.
     */
    public MultiPurposeHelper(ErasureOptions source) {
        this.kind = 22;

        LockStorage storage = new LockStorage("Type parameter upper bound erasure results");
        DefaultTypeFactory tParameterType = new DefaultTypeFactory(14, this);
        this.primary = new LazyValue(tParameterType);
        this.secondary = storage.memoize(new UpperBoundComputation(21, this));
    }

    /**
     * Same as the three-argument constructor but with the slot order reversed: the first object
     * goes to secondary and the second to primary.
     */
    public MultiPurposeHelper(Object obj, Object obj2, int kind, boolean z8) {
        this.kind = kind;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Kind 23 keeps the root in primary and a concurrent map in secondary, so the map can be
     * shared across threads without outside locking.
     */
    public MultiPurposeHelper(ModuleRoot rootClass) {
        this.kind=23;
        this.primary=rootClass;
        this.secondary=new ConcurrentHashMap();
    }

    /**
     * Passes this as the type-system context so that the shared helper can call back into the
     * other methods of this class.
     */
    @Override
    public TypeMarker makeDefinitelyNotNull(TypeMarker typeMarker) {
        return TypeOps.makeDefinitelyNotNull(this, typeMarker);
    }

    /**
     * Despite its name, this only tests the attached flag: it returns the session settings of
     * every attached entry in insertion order, as a read-only view of a fresh list.
     */
    public Collection getActiveUseCases() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (((AttachEntry) entry.getValue()).attached) {
                arrayList.add(((AttachEntry) entry.getValue()).sessionSettings);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    /**
     * Same walk as getActiveUseCases but yields each attached entry's use-case settings instead of
     * its session settings.
     */
    public Collection getAttachedUseCaseConfigs() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (((AttachEntry) entry.getValue()).attached) {
                arrayList.add(((AttachEntry) entry.getValue()).useCaseSettings);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    /**
     * The argument is ignored: the result is always the composition held in secondary, or null
     * when the int constructor built this kind 24 instance.
     */
    public Object getAnimationValue(PathBuilder pathBuilder) {
        return (D_2) this.secondary;
    }

    /**
     * Reads argument i from either shape of argument list. A rigid type marker is indexed through
     * TypeOps, and an ArgumentList is indexed directly and its element null-checked. Any other
     * implementation is an internal error reported with its class name. An index out of range is
     * left to the underlying list to reject; getArgumentOrNull is the bounds-checked variant.
     */
    @Override
    public Projection getArgument(ArgumentListMarker gVar, int i) {
        Projection projection;
        Checks.checkParameter(gVar, "<this>");
        if (gVar instanceof RigidMarker) {
            projection = TypeOps.argumentAt((TypeMarker) gVar, i);
        } else if (gVar instanceof ArgumentList) {
            Object obj = ((ArgumentList) gVar).get(i);
            Checks.checkValue(obj, "get(...)");
            projection = (Projection) obj;
        } else {
            String string = String.valueOf(gVar);
            Class cls = gVar.getClass();
            throw new IllegalStateException(("unknown type argument list type: " + string + ", " + ReflectionHolder.factory.nameOf(cls)).toString());
        }
        return projection;
    }

    /**
     * Looks the class id up in primary using the default binary version. It returns null when
     * nothing is found, and otherwise hands the found class to the deserializer host in secondary.
     */
    @Override
    public ClassData findClassDescriptor(ClassId classId) {
        Checks.checkParameter(classId, "classId");
        ClassDeserializerHost providerC = (ClassDeserializerHost) this.secondary;
        // Only a null check on the host's component settings; their value is not used further.
        Checks.checkParameter(providerC.getComponents().settings, "<this>");
        BinaryVersion version = BinaryVersion.DEFAULT;
        FoundClass cVar = ListUtils.findClass((ObjectAdapter) this.primary, classId, version);
        if (cVar == null) {
            return null;
        }
        ClassIds.of(cVar.classFile).equals(classId);
        return providerC.deserialize(cVar);
    }


    /**
     * Both constructors must be MediaLibrary instances, otherwise IllegalArgumentException. They
     * count as equal when TypeOps reports them equal or the axioms in secondary do. Failing that,
     * they count as equal when the optional map sends either one to the other. With map {A to B},
     * both (A, B) and (B, A) are equal: the first through map.get(A) equals B, the second through
     * map.get(A) equals first. With a null map, only the first two tests apply.
     */
    @Override
    public boolean areEqualTypes(ConstructorMarker c1, ConstructorMarker c2) {
        Checks.checkParameter(c1, "c1");
        Checks.checkParameter(c2, "c2");
        if (!(c1 instanceof MediaLibrary)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(c2 instanceof MediaLibrary)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!TypeOps.constructorsEqual(c1, c2)) {
            MediaLibrary first = (MediaLibrary) c1;
            MediaLibrary second = (MediaLibrary) c2;
            if (!((EqualityAxioms) this.secondary).areEqual(first, second)) {
                HashMap map = (HashMap) this.primary;
                if (map != null) {
                    MediaLibrary firstMapped = (MediaLibrary) map.get(first);
                    MediaLibrary secondMapped = (MediaLibrary) map.get(second);
                    if (firstMapped != null && firstMapped.equals(second) || secondMapped != null && secondMapped.equals(first)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Note the argument order, value first and name second: addProperty(3, "width") stores
     * "width=3", which toString for kind 11 prints.
     */
    public void addProperty(Object obj, String str) {

        ((ArrayList) this.primary).add(str + "=" + obj);
    }

    /**
     * Adds a pooled value under its key. A new key gets an entry spliced in just before the head,
     * at the end that removeLeastRecent scans first. For a key that already has an entry, the
     * stored entry and its key are kept and offer() is called on the key passed in. The value is
     * then appended to the entry's list, which is created on first use.
     */
    public void addValue(PoolKey key, Object value) {
        HashMap map = (HashMap) this.secondary;
        LinkedEntry entry = (LinkedEntry) map.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.prev = entry;
            LinkedEntry head = (LinkedEntry) this.primary;
            // Splicing order matters: the old tail is read from head.prev before head.prev is
            // pointed at the new entry, and the old tail's next is fixed last through entry.prev.
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            map.put(key, entry);
        } else {
            // Only the passed key is offered; the map keeps the key that first created the entry.
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }
        entry.values.add(value);
    }

    /**
     * Runs the processors in primary in ascending key order, all against one wrapper around
     * params. The value in params' field b is cloned before each call. When a processor's result
     * code is 2, or the result is not of the type carrying a code (treated as -1), that clone is
     * put back and the call's changes are undone. Any other code keeps them. The processors in
     * secondary then run in key order. Their result codes are computed but change nothing, so
     * their changes to params always stand.
     */
    public void applyProcessors(HandlerHolder handlerHolder, com.google.android.gms.internal.measurement.c_2 params) {

        G1_2 g1_2 = new G1_2(params);
        TreeMap map = (TreeMap) this.primary;
        for (Integer num : (Set<Integer>) map.keySet()) {
            com.google.android.gms.internal.measurement.b_2 saved = params.b.clone();
            com.google.android.gms.internal.measurement.o_2 result = ((com.google.android.gms.internal.measurement.n_2) map.get(num))
                    .a(handlerHolder, Collections.singletonList(g1_2));
            int code;
            if (result instanceof com.google.android.gms.internal.measurement.h_2) {
                code = BaseElementView.resultCode(((com.google.android.gms.internal.measurement.h_2) result).X);
            } else {
                code = -1;
            }
            // For example code 0 keeps the changes and moves on, while code 2 or -1 falls through
            // to the restore below.
            if (code != 2 && code != -1) {
                continue;
            }
            params.b = saved;
        }
        TreeMap map1 = (TreeMap) this.secondary;
        for (Integer num2 : (Set<Integer>) map1.keySet()) {
            com.google.android.gms.internal.measurement.o_2 result = ((com.google.android.gms.internal.measurement.n_2) map1.get(num2))
                    .a(handlerHolder, Collections.singletonList(g1_2));
            if (result instanceof com.google.android.gms.internal.measurement.h_2) {
                BaseElementView.resultCode(((com.google.android.gms.internal.measurement.h_2) result).X);
            }
        }
    }

    /**
     * The getClass calls throw NullPointerException early for a null executor or callback. The
     * state callback is wrapped together with the executor before opening. A CameraAccessException
     * is rethrown as CameraAccessCompatException with the original as its cause.
     */
    public void openCamera2(String str, CameraExecutor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessCompatException {
        executor.getClass();
        stateCallback.getClass();
        DeviceStateCallbackWrapper wrapper = new DeviceStateCallbackWrapper(executor, stateCallback);
        c1 compat = (c1) this.secondary;
        try {
            ((CameraManager) this.primary).openCamera(str, wrapper, (Handler) compat.Z);
        } catch (CameraAccessException e3) {
            throw new CameraAccessCompatException(e3);
        }
    }

    /**
     * Looks up or creates the wrapper for this callback while holding the map's lock. Registering
     * the same callback twice reuses the first wrapper, and with it the executor given first. The
     * CameraManager registration happens after the lock is released.
     */
    public void registerAvailabilityCallback(CameraExecutor executor, CameraAvailabilityCallback callback) {
        c1 compat = (c1) this.secondary;
        AvailabilityCallbackWrapper wrapper;
        synchronized ((HashMap) compat.Y) {
            wrapper = (AvailabilityCallbackWrapper) ((HashMap) compat.Y).get(callback);
            if (wrapper == null) {
                wrapper = new AvailabilityCallbackWrapper(executor, callback);
                ((HashMap) compat.Y).put(callback, wrapper);
            }
        }
        ((CameraManager) this.primary).registerAvailabilityCallback(wrapper, (Handler) compat.Z);
    }

    /**
     * Uses the attributes' default type when it is present and the conversion below yields a type.
     * Otherwise it falls back to the lazily created error type in primary, which the first such
     * call creates.
     */
    public ResolvedType getDefaultType(ErasureAttributes attributes) {
        BasicType defaultType = attributes.defaultType;
        if (defaultType != null) {
            ResolvedType type = com.google.android.play.core.appupdate.c_2.Q(defaultType);
            if (type != null) {
                return type;
            }
        }
        return (ErrorType) ((LazyValue) this.primary).getValue();
    }

    /**
     * Both arguments must be non-null. Results come from the memoized function built by the
     * ErasureOptions constructor, keyed by the parameter and attributes pair, so the work is done
     * through that function rather than here.
     */
    public BaseType getErasedUpperBound(TypeParam typeParameter, ErasureAttributes typeAttr) {
        Checks.checkParameter(typeParameter, "typeParameter");
        Checks.checkParameter(typeAttr, "typeAttr");
        ErasureKey key = new ErasureKey(typeParameter, typeAttr);
        final MemoizedFunction function = (MemoizedFunction) this.secondary;
        return (BaseType) function.invoke(key);
    }

    /**
     * Failure handling depends on kind. Kind 3 drops a capture request that is still current. Kind
     * 26 reacts to a failed camera session setup. Any other kind treats a failure as impossible
     * and throws.
     */
    @Override
    public void onFailure(Throwable th) {

        switch (this.kind) {
            case 3: {
                // Checks that this runs on the main thread; the capture node's request fields
                // below are read and cleared without a lock.
                ThreadChecks.checkMainThread();
                CaptureNode captureNode = (CaptureNode) this.secondary;
                CaptureRequestInfo current = (CaptureRequestInfo) captureNode.currentRequest;
                // Reference comparison: a failure for a request that is no longer current leaves
                // the node untouched, so a newer request is not cleared by a stale callback.
                if ((CaptureRequestInfo) this.primary == current) {
                    com.bumptech.glide.d_2.D("CaptureNode", "request aborted, id=" + ((CaptureRequestInfo) captureNode.currentRequest).requestId);
                    RequestTracker tracker = (RequestTracker) captureNode.requestTracker;
                    if (tracker != null) {
                        tracker.pending = null;
                    }
                    captureNode.currentRequest = null;
                }
                return;
            }
            case 26: {
                SessionSettings closedSettings = null;
                // A closed surface is routed to the first active use case whose surfaces include
                // it. That use case's error listener runs on a MainExecutor. The method returns
                // without changing camera state, even when no use case or listener matches.
                if (th instanceof ClosedSurfaceException) {
                    CameraImpl wVar = (CameraImpl) this.secondary;
                    SurfaceSpec surfaceSpec = ((ClosedSurfaceException) th).surface;
                    for (SessionSettings settings : (Collection<SessionSettings>) wVar.attachState.getActiveUseCases()) {
                        if (settings.getSurfaces().contains(surfaceSpec)) {
                            closedSettings = settings;
                            break;
                        }
                    }
                    if (closedSettings != null) {
                        CameraImpl wVar2 = (CameraImpl) this.secondary;
                        wVar2.getClass();
                        MainExecutor executor = Y0.s();
                        SessionErrorListener errorListener = closedSettings.errorListener;
                        if (errorListener != null) {
                            // A new Throwable is logged only to record the call stack that posted
                            // the error.
                            wVar2.debugLog("Posting surface closed", new Throwable());
                            executor.execute(new CameraTask(errorListener, 0, closedSettings));
                            return;
                        }
                    }
                    return;
                }
                // Cancellation is only logged; the camera state and the current session are left
                // alone.
                if (th instanceof CancellationException) {
                    ((CameraImpl) this.secondary).debugLog("Unable to configure camera cancelled", null);
                } else {
                    // Only when the camera's state equals 10 is it moved to an error state built
                    // with code 4 and the failure; in any other state the failure is just logged.
                    if (((CameraImpl) this.secondary).state == 10) {
                        ((CameraImpl) this.secondary).setStateWithError(10, new StateError(4, th), true);
                    }
                    com.bumptech.glide.d_2.n("Camera2CameraImpl", "Unable to configure camera " + (CameraImpl) this.secondary, th);
                    CameraImpl camera = (CameraImpl) this.secondary;
                    // The session is reset only if the failed one is still the camera's current
                    // session, so a newer session created after this attempt is not torn down.
                    if (camera.captureSession == (CaptureSession) this.primary) {
                        camera.resetCaptureSession();
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("Future should never fail. Did it get completed by GC?", th);
        }


    }

    /**
     * Kind 3 ignores success. Kind 26 sets state 11 only when the session tracker mode is 2 and
     * the state is 10. Any other kind releases the Surface and then its SurfaceTexture, in that
     * order.
     */
    @Override
    public void onSuccess(Object o) {
        switch (this.kind) {
            case 3:
                return;
            case 26: {
                CameraImpl camera = (CameraImpl) this.secondary;
                if (camera.sessionTracker.mode == 2 && camera.state == 10) {
                    ((CameraImpl) this.secondary).setState(11);
                }
                return;
            }
            default:
                ((Surface) this.primary).release();
                ((SurfaceTexture) this.secondary).release();
                return;
        }
    }


    /**
     * Synchronized, so registering a name and creating its bucket happen together. A name enters
     * the order list once, and that list decides the iteration order of findRegisteredItems. The
     * stored bucket is returned itself, so additions to it go straight into the registry.
     */
    public synchronized List getOrCreateList(String str) {
        List list;


        if (!((ArrayList) this.primary).contains(str)) {
            ((ArrayList) this.primary).add(str);
        }
        list = (List) ((HashMap) this.secondary).get(str);
        if (list == null) {
            list = new ArrayList();
            ((HashMap) this.secondary).put(str, list);
        }
        return list;
    }


    @Override
    public CapturedConstructorMarker getCapturedArguments(CapturedMarker capturedMarker) {
        return TypeOps.capturedConstructorOf(capturedMarker);
    }

    /**
     * Walks the buckets in name-registration order, skipping names that have no bucket. It
     * collects each binding's target type when the binding's raw type accepts cls and the target
     * type is assignable to cls2. For cls ArrayList, cls2 Object and a binding from List to X, X
     * is added, and only once, since later duplicates are skipped.
     */
    public synchronized ArrayList findRegisteredItems(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        for (String key : (ArrayList<String>) this.primary) {
            List list2 = (List) ((HashMap) this.secondary).get(key);
            if (list2 == null) {
                continue;
            }
            for (TypeBinding typeBinding : (List<TypeBinding>) list2) {
                if (typeBinding.rawType.isAssignableFrom(cls) && cls2.isAssignableFrom(typeBinding.targetType)
                        && !arrayList.contains(typeBinding.targetType)) {
                    arrayList.add(typeBinding.targetType);
                }
            }
        }
        return arrayList;
    }

    @Override
    public MediaLibrary typeConstructor(SimpleMarker simpleMarker) {
        return TypeOps.constructorOf(simpleMarker);
    }

    /**
     * Overwrites the seven progress fields of the one shared PathBuilder instead of allocating one
     * per call. The return value comes from getAnimationValue, which does not read these fields.
     */
    public Object updateAnimationValues(float f10, float f11, Object obj, Object obj2, float f12, float f13, float f14){

        ((PathBuilder) this.primary).start = f10;
        ((PathBuilder) this.primary).current = f11;
        ((PathBuilder) this.primary).startValue = obj;
        ((PathBuilder) this.primary).endValue = obj2;
        ((PathBuilder) this.primary).linearProgress = f12;
        ((PathBuilder) this.primary).interpolatedProgress = f13;
        ((PathBuilder) this.primary).overallProgress = f14;
        return getAnimationValue((PathBuilder) this.primary);
    }


    @Override
    public int getParameterCount(TypeMarker typeMarker) {
        return TypeOps.argumentCount(typeMarker);
    }

    @Override
    public boolean isStubType(SimpleMarker simpleMarker) {
        return TypeOps.isNothingConstructor(TypeOps.constructorOf(simpleMarker));
    }

    @Override
    public boolean isStarProjection(Projection projection) {
        return TypeOps.isStarProjection(projection);
    }

    @Override
    public ResolvedType getProjectedType(Projection projection) {
        return TypeOps.projectionType(this, projection);
    }

    @Override
    public ResolvedType unwrapType(TypeMarker typeMarker) {
        return TypeOps.unwrap(typeMarker);
    }

    @Override
    public void clearDefinitelyNotNull(TypeMarker typeMarker) {
        Checks.checkParameter(typeMarker, "<this>");
        TypeOps.asFlexible(typeMarker);
    }

    /**
     * Scans from the tail, head.prev, toward the head and returns the last value of the first
     * entry that still has one. Empty entries passed on the way are unlinked, removed from the map
     * and have their key offered. With tail A empty and B holding [x, y], A is dropped and y is
     * returned, leaving B with [x]. Returns null when every entry is empty.
     */
    public Object removeLeastRecent() {
        LinkedEntry head = (LinkedEntry) this.primary;
        for (LinkedEntry entry = head.prev; !entry.equals(head); entry = entry.prev) {
            ArrayList arrayList = entry.values;
            Object remove = (arrayList != null ? arrayList.size() : 0) > 0 ? entry.values.remove(entry.values.size() - 1) : null;
            if (remove != null) {
                return remove;
            }
            // Unlinking leaves the removed entry's own prev link intact, which is why the loop can
            // still step to entry.prev afterwards.
            entry.prev.next = entry.next;
            entry.next.prev = entry.prev;
            ((HashMap) this.secondary).remove(entry.key);
            entry.key.offer();
        }
        return null;
    }


    @Override
    public boolean isDynamicType(ConstructorMarker constructorMarker) {
        return TypeOps.isAnyConstructor(constructorMarker);
    }

    /**
     * Expands bounds into substituted upper bounds. A class-like bound has each of its type
     * arguments rebuilt. An argument is kept only when it exists at the parameter's index, its
     * parameter is not in the visited set and the substitution maps its type. Otherwise it is
     * replaced by a ParameterProjection of the parameter. A flexible bound has its lower and upper
     * sides rebuilt separately. The result is substituted with OUT variance. A type parameter
     * already visited yields the default type, and an unvisited one is expanded recursively
     * through its own upper bounds. Bounds with any other declaration are dropped.
     */
    public ListBuilder collectUpperBounds(TypeSubstitutor substitutor, List bounds, ErasureAttributes attributes) {
        ListBuilder result = new ListBuilder();
        Iterator iterator = bounds.iterator();
        while (iterator.hasNext()) {
            BaseType bound = (BaseType) iterator.next();
            Classifier declaration = bound.getConstructor().getDeclaration();
            if (declaration instanceof ClassLike) {
                // The visited set is only read here, never added to, so cycle protection depends
                // on what the caller puts in the attributes.
                Set visited = attributes.visitedParameters;
                ResolvedType unwrapped = bound.unwrap();
                ResolvedType replaced;
                if (unwrapped instanceof BoundedType) {
                    BoundedType flexible = (BoundedType) unwrapped;
                    BasicType lower = flexible.lower;
                    // Types without parameters, or whose constructor has no declaration, keep
                    // their arguments as they are.
                    if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDeclaration() != null) {
                        Iterable parameters = lower.getConstructor().getParameters();
                        Checks.checkValue(parameters, "getParameters(...)");
                        ArrayList arguments = new ArrayList<>(IterableSizes.sizeOrDefault(parameters, 10));
                        for (TypeParam parameter : (Iterable<TypeParam>) parameters) {
                            List boundArguments = bound.getArguments();
                            Projection argument = (Projection) ListOps.getOrNull(parameter.getIndex(), boundArguments);
                            boolean alreadyVisited = visited != null && visited.contains(parameter);
                            lowerArguments: {
                                if (argument != null && !alreadyVisited) {
                                    Substitution substitution = substitutor.getSubstitution();
                                    BaseType argumentType = argument.getType();
                                    Checks.checkValue(argumentType, "getType(...)");
                                    // A non-null substitution result is the only case that keeps
                                    // the original argument; the break skips the replacement
                                    // below.
                                    if (substitution.get(argumentType) != null) {
                                        break lowerArguments;
                                    }
                                }
                                argument = new ParameterProjection(parameter);
                            }
                            arguments.add(argument);
                        }
                        lower = TypeUtils.replaceArguments(lower, arguments, null, 2);
                    }
                    BasicType upper = flexible.upper;
                    if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDeclaration() != null) {
                        Iterable parameters = upper.getConstructor().getParameters();
                        Checks.checkValue(parameters, "getParameters(...)");
                        ArrayList arguments = new ArrayList<>(IterableSizes.sizeOrDefault(parameters, 10));
                        for (TypeParam parameter : (Iterable<TypeParam>) parameters) {
                            List boundArguments = bound.getArguments();
                            Projection argument = (Projection) ListOps.getOrNull(parameter.getIndex(), boundArguments);
                            boolean alreadyVisited = visited != null && visited.contains(parameter);
                            upperArguments: {
                                if (argument != null && !alreadyVisited) {
                                    Substitution substitution = substitutor.getSubstitution();
                                    BaseType argumentType = argument.getType();
                                    Checks.checkValue(argumentType, "getType(...)");
                                    if (substitution.get(argumentType) != null) {
                                        break upperArguments;
                                    }
                                }
                                argument = new ParameterProjection(parameter);
                            }
                            arguments.add(argument);
                        }
                        upper = TypeUtils.replaceArguments(upper, arguments, null, 2);
                    }
                    // Recombines the separately rebuilt sides, so for example List<T>..List<T>?
                    // keeps its flexibility after the arguments are replaced.
                    replaced = TypeUtils.flexibleOf(lower, upper);
                } else {
                    if (!(unwrapped instanceof BasicType)) {
                        // The unwrapped bound must be flexible or basic; any other shape aborts
                        // with the same error as intersectTypes.
                        throw new InitializationException(9);
                    }
                    BasicType simple = (BasicType) unwrapped;
                    if (!simple.getConstructor().getParameters().isEmpty() && simple.getConstructor().getDeclaration() != null) {
                        Iterable parameters = simple.getConstructor().getParameters();
                        Checks.checkValue(parameters, "getParameters(...)");
                        ArrayList arguments = new ArrayList<>(IterableSizes.sizeOrDefault(parameters, 10));
                        for (TypeParam parameter : (Iterable<TypeParam>) parameters) {
                            List boundArguments = bound.getArguments();
                            Projection argument = (Projection) ListOps.getOrNull(parameter.getIndex(), boundArguments);
                            boolean alreadyVisited = visited != null && visited.contains(parameter);
                            simpleArguments: {
                                if (argument != null && !alreadyVisited) {
                                    Substitution substitution = substitutor.getSubstitution();
                                    BaseType argumentType = argument.getType();
                                    Checks.checkValue(argumentType, "getType(...)");
                                    if (substitution.get(argumentType) != null) {
                                        break simpleArguments;
                                    }
                                }
                                argument = new ParameterProjection(parameter);
                            }
                            arguments.add(argument);
                        }
                        replaced = TypeUtils.replaceArguments(simple, arguments, null, 2);
                    } else {
                        replaced = simple;
                    }
                }
                // Enhancement information from the unwrapped bound is copied onto the rebuilt type
                // before substitution, so replacing the arguments does not lose it.
                result.add(substitutor.substitute(TypeUtils.inheritEnhancement(replaced, unwrapped), VarianceKind.OUT_VARIANCE));
            } else if (declaration instanceof TypeParam) {
                Set visited = attributes.visitedParameters;
                // A parameter seen earlier in this erasure is not expanded again and is replaced
                // by the default type.
                if (visited != null && visited.contains(declaration)) {
                    result.add(getDefaultType(attributes));
                } else {
                    List upperBounds = ((TypeParam) declaration).getUpperBounds();
                    Checks.checkValue(upperBounds, "getUpperBounds(...)");
                    result.addAll(collectUpperBounds(substitutor, upperBounds, attributes));
                }
            }
        }
        // The builder is converted into the returned list only after all bounds, including nested
        // ones, have been added.
        return Lists.build(result);
    }

    @Override
    public boolean isNothingType(ConstructorMarker constructorMarker) {
        return TypeOps.isNothingConstructor(constructorMarker);
    }

    @Override
    public void markTypeAsNotNull(SimpleMarker simpleMarker) {
        TypeOps.markNotNull(simpleMarker);
    }

    @Override
    public BasicType getLowerType(SimpleMarker simpleMarker) {
        return TypeOps.withNullability(simpleMarker, false);
    }

    @Override
    public BasicType getUpperType(SimpleMarker simpleMarker) {
        return TypeOps.withNullability(simpleMarker, true);
    }

    @Override
    public boolean isCapturedTypeArgument(SimpleMarker simpleMarker) {
        Checks.checkParameter(simpleMarker, "<this>");
        return TypeOps.asNotNullWrapper(simpleMarker) != null;
    }

    @Override
    public boolean isCapturedStub(TypeMarker typeMarker) {
        return TypeOps.isNullable(typeMarker);
    }

    @Override
    public BasicType getSubstitutedSelfType(BaseType baseType) {
        return TypeOps.asSimple(baseType);
    }

    @Override
    public boolean isPrimitiveArgument(ConstructorMarker constructorMarker) {
        return TypeOps.isClassConstructor(constructorMarker);
    }

    /**
     * The id must be non-null; reading happens under the shared lock object so that it never
     * overlaps the other synchronized store accesses.
     */
    public List getWorkSpecInfo(String workSpecId) {
        Checks.checkParameter(workSpecId, "workSpecId");
        List list;
        synchronized (this.secondary) {
            list = ((WorkIdStore) this.primary).listFor(workSpecId);
        }
        return list;
    }


    @Override
    public Set getAllSupertypes(SimpleMarker simpleMarker) {
        return TypeOps.supertypeSet(this, simpleMarker);
    }

    @Override
    public boolean isStableNonNull(SimpleMarker simpleMarker) {
        Checks.checkParameter(simpleMarker, "<this>");
        return TypeOps.isClassConstructor(TypeOps.constructorOf(simpleMarker));
    }

    @Override
    public BasicType getUnwrappedType(SimpleMarker simpleMarker) {
        return TypeOps.originalOf(simpleMarker);
    }

    @Override
    public Projection getArgumentAt(TypeMarker typeMarker, int i) {
        return TypeOps.argumentAt(typeMarker, i);
    }

    /**
     * True when the marker converts to a simple type that has a captured form; non-simple markers
     * give false.
     */
    @Override
    public boolean hasCapturedSimpleBound(SimpleMarker simpleMarker) {
        Checks.checkParameter(simpleMarker, "<this>");
        BasicType simple = TypeOps.asSimple(simpleMarker);
        return (simple != null ? getCapturedType(simple) : null) != null;
    }

    /**
     * Non-simple markers fall back to their upper bound from getCapturedBound before the
     * constructor is taken.
     */
    @Override
    public MediaLibrary getCapturedSimpleType(TypeMarker typeMarker) {
        Checks.checkParameter(typeMarker, "<this>");
        BasicType simple = TypeOps.asSimple(typeMarker);
        return TypeOps.constructorOf(simple == null ? getCapturedBound(typeMarker) : simple);
    }

    @Override
    public BoundedType getCapturedFrom(TypeMarker typeMarker) {
        return TypeOps.asFlexible(typeMarker);
    }

    @Override
    public boolean isCapturedTypeConstructor(CapturedMarker receiver) {
        Checks.checkParameter(receiver, "$receiver");
        return receiver instanceof CaptureConstructor;
    }

    /**
     * Counts arguments for the same two list shapes as getArgument; any other implementation is
     * reported with its class name.
     */
    @Override
    public int getArgumentCount(ArgumentListMarker gVar) {
        Checks.checkParameter(gVar, "<this>");
        if (gVar instanceof SimpleMarker) {
            return TypeOps.argumentCount((TypeMarker) gVar);
        }
        if (gVar instanceof ArgumentList) {
            return ((ArgumentList) gVar).size();
        }
        throw new IllegalStateException(("unknown type argument list type: " + gVar + ", " + ReflectionHolder.factory.nameOf(gVar.getClass())).toString());
    }

    @Override
    public Collection getSupertypes(ConstructorMarker constructorMarker) {
        return TypeOps.supertypesOf(constructorMarker);
    }

    @Override
    public BasicType getUpperBound(TypeMarker typeMarker) {
        return TypeOps.asSimple(typeMarker);
    }

    /**
     * Pairs with tryBlock. The decrement happens before the check, so an extra call throws after
     * the count has already dropped below zero.
     */
    public void unblock2() {

        synchronized (this) {
            ((AtomicInteger) this.primary).decrementAndGet();
            if (((AtomicInteger) this.primary).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    @Override
    public BasicType getLowerTypeOf(BoundedType boundedType) {
        return TypeOps.lowerBoundOf(boundedType);
    }

    @Override
    public BasicType getLowerBoundOf(BoundedType boundedType) {
        return TypeOps.lowerBoundOf(boundedType);
    }

    @Override
    public BasicType getExpandedType(BoundedType boundedType) {
        return TypeOps.upperBoundOf(boundedType);
    }

    /**
     * Increments the block count and reports true only while the flag is false. Synchronizing on
     * this makes the check and the increment atomic with respect to unblock2.
     */
    public boolean tryBlock() {
        synchronized (this) {
            if (!((AtomicBoolean) this.secondary).get()) {
                ((AtomicInteger) this.primary).incrementAndGet();
                return true;
            }
        }
        return false;
    }


    @Override
    public void addSubtypeConstraint(SimpleMarker simpleMarker, ConstructorMarker constructorMarker) {
        // Nothing is recorded for this constraint.
    }

    @Override
    public BasicType getDenotableType(BoundedType boundedType) {
        return TypeOps.upperBoundOf(boundedType);
    }

    /**
     * True only when the marker's simple constructor, found through getCapturedSimpleType, passes
     * the TypeOps test and the marker is not nullable.
     */
    @Override
    public boolean isDefinitelyNotNullType(SimpleMarker simpleMarker) {
        Checks.checkParameter(simpleMarker, "<this>");
        return TypeOps.isAnyConstructor(getCapturedSimpleType(simpleMarker)) && !TypeOps.isNullableSimple(simpleMarker);
    }

    /**
     * Prefers the upper bound of a flexible type. Otherwise the marker itself must convert to a
     * simple type; if it converts to neither, the not-null check fails.
     */
    @Override
    public BasicType getCapturedBound(TypeMarker typeMarker) {
        Checks.checkParameter(typeMarker, "<this>");
        BoundedType flexible = TypeOps.asFlexible(typeMarker);
        BasicType simple;
        if (flexible != null) {
            simple = TypeOps.upperBoundOf(flexible);
            if (simple != null) {
                return simple;
            }
        }
        simple = TypeOps.asSimple(typeMarker);
        Checks.checkNotNull(simple);
        return simple;
    }

    @Override
    public boolean isUnsafeVariance(ConstructorMarker constructorMarker) {
        return TypeOps.isUnsafeVariance(constructorMarker);
    }

    @Override
    public boolean isClassTypeConstructor(ConstructorMarker constructorMarker) {
        return TypeOps.isFinalClassConstructor(constructorMarker);
    }

    @Override
    public boolean isMarkedNullable(ConstructorMarker constructorMarker) {
        return TypeOps.isMarkedNullable(constructorMarker);
    }


    @Override
    public void markAsStable(SimpleMarker simpleMarker) {
        TypeOps.markStable(simpleMarker);
    }

    /**
     * Removes the wrapper under the map's lock, then sets its disabled flag under the wrapper's
     * own lock. A null or unregistered callback leaves the wrapper null, and the call is still
     * passed to the CameraManager.
     */
    public void unregisterAvailabilityCallback2(CameraManager.AvailabilityCallback availabilityCallback) {
        AvailabilityCallbackWrapper wrapper;
        if (availabilityCallback != null) {
            c1 c1Var = (c1) this.secondary;
            synchronized (((HashMap) c1Var.Y)) {
                wrapper = (AvailabilityCallbackWrapper) ((HashMap) c1Var.Y).remove(availabilityCallback);
            }
        } else {
            wrapper = null;
        }
        if (wrapper != null) {
            synchronized (wrapper.lock) {
                wrapper.disabled = true;
            }
        }
        ((CameraManager) this.primary).unregisterAvailabilityCallback(wrapper);
    }

    @Override
    public CaptureKind getFlexibilityType(CapturedMarker capturedMarker) {
        return TypeOps.captureKindOf(capturedMarker);
    }

    @Override
    public boolean isDenotable(ConstructorMarker constructorMarker) {
        return TypeOps.isDenotable(constructorMarker);
    }

    @Override
    public boolean hasRecursiveBounds(TypeParam typeParam, ConstructorMarker constructorMarker) {
        return TypeOps.hasRecursiveBounds(typeParam, constructorMarker);
    }

    /**
     * A not-null wrapper is unwrapped to its inner rigid type when it has one. Otherwise the
     * marker itself is cast to RigidMarker, which throws ClassCastException for other marker
     * types.
     */
    @Override
    public CapturedMarker getCapturedType(SimpleMarker simpleMarker) {
        Checks.checkParameter(simpleMarker, "<this>");
        NotNullWrapper wrapper = TypeOps.asNotNullWrapper(simpleMarker);
        RigidMarker rigid;
        if (wrapper == null || (rigid = wrapper.inner) == null) {
            rigid = (RigidMarker) simpleMarker;
        }
        return TypeOps.captureOf(this, rigid);
    }

    /**
     * Mirror of getCapturedBound using the lower bound of a flexible type, with the same fallback
     * and the same failure when neither form applies.
     */
    @Override
    public BasicType getLowerBoundType(TypeMarker typeMarker) {
        Checks.checkParameter(typeMarker, "<this>");
        BoundedType flexible = TypeOps.asFlexible(typeMarker);
        BasicType simple;
        if (flexible != null) {
            simple = TypeOps.lowerBoundOf(flexible);
            if (simple != null) {
                return simple;
            }
        }
        simple = TypeOps.asSimple(typeMarker);
        Checks.checkNotNull(simple);
        return simple;
    }

    /**
     * The id must be non-null; the lookup runs under the shared lock object like every other store
     * access.
     */
    public WorkToken getCachedEntry(WorkIdKey id) {
        WorkToken bVar;
        Checks.checkParameter(id, "id");
        Object obj = this.secondary;
        synchronized (obj) {
            bVar = ((WorkIdStore) this.primary).lookup(id);
        }
        return bVar;
    }

    @Override
    public boolean isIntersectionTypeOf(SimpleMarker simpleMarker) {
        return TypeOps.isIntersection(simpleMarker);
    }

    /**
     * Same exception translation as openCamera2.
     */
    public CameraCharacteristics getCameraCharacteristics2(String str) throws CameraAccessCompatException {

        try {
            return ((CameraManager) this.primary).getCameraCharacteristics(str);
        } catch (CameraAccessException e3) {
            throw new CameraAccessCompatException(e3);
        }
    }

    /**
     * True only for markers that convert to a simple type wrapped as not-null.
     */
    @Override
    public boolean hasNullableFlexibleBound(TypeMarker typeMarker) {
        Checks.checkParameter(typeMarker, "<this>");
        BasicType simple = TypeOps.asSimple(typeMarker);
        return (simple != null ? TypeOps.asNotNullWrapper(simple) : null) != null;
    }

    @Override
    public boolean isFunctionTypeInstance(TypeMarker receiver) {
        Checks.checkParameter(receiver, "$receiver");

        return receiver instanceof FunctionType;
    }

    @Override
    public ArgumentListMarker typeArguments(SimpleMarker simpleMarker) {
        return TypeOps.argumentsOf(simpleMarker);
    }

    public Set getSupportedCameraIds() throws CameraAccessCompatException {
        return Collections.emptySet();
    }

    /**
     * A name that was never added counts as not attached rather than raising an error.
     */
    public boolean isAttached(String str) {
        if (!((LinkedHashMap) this.secondary).containsKey(str)) {
            return false;
        }
        return ((AttachEntry) ((LinkedHashMap) this.secondary).get(str)).attached;
    }

    /**
     * Returns the ids of work that depends on the given prerequisite, in cursor order. The query
     * must not run on the main thread. The cursor is closed and the query released in the finally
     * block, even when reading a row throws.
     */
    public ArrayList getDependentWorkIds(String str) {
        SqlQuery b8 = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        b8.bindString(1, str);
        SqlDatabase workDatabase_Impl = (WorkDatabase_Impl) this.primary;
        workDatabase_Impl.assertNotMainThread();
        Cursor y8 = PhotoTaskRunner.query(workDatabase_Impl, b8, false);
        try {
            ArrayList arrayList = new ArrayList(y8.getCount());
            while (y8.moveToNext()) {
                arrayList.add(y8.getString(0));
            }
            return arrayList;
        } finally {
            y8.close();
            b8.release();
        }
    }

    /**
     * Tests membership in the store's entries map under the same lock as the lookups, so the
     * result matches a concurrent obtain that has already completed.
     */
    public boolean containsKey(WorkIdKey cellCoordinate) {
        boolean containsKey;
        Object obj = this.secondary;
        synchronized (obj) {
            containsKey = ((WorkIdStore) this.primary).entries.containsKey(cellCoordinate);
        }
        return containsKey;
    }

    /**
     * Shows the privacy form once in a full-screen dialog owned by the activity in primary. The
     * compare-and-set makes a second call report error 3 to the listener instead of showing again.
     * The message depends on whether the options form is still loading. Lifecycle callbacks and
     * the activity are attached to the form before the dialog is built.
     */
    @Override
    public void showConsentForm(PrivacyForm form) {


        form.getClass();
        MainThread.check();
        boolean compareAndSet = form.shown.compareAndSet(false, true);
        DismissListener listener = (DismissListener) this.secondary;
        // The flag stays set after a failed second call, so every later call also takes this error
        // path.
        if (!compareAndSet) {
            listener.onDismissed(new FormError(3, form.optionsLoading ? "Privacy options form is being loading. Please try again later." : "ConsentForm#show can only be invoked once.").build());
            return;
        }
        A_2 activity = (A_2) this.primary;
        FormLifecycleCallbacks callbacks = new FormLifecycleCallbacks(form, activity);
        form.application.registerActivityLifecycleCallbacks(callbacks);
        form.lifecycleCallbacks.set(callbacks);
        form.activityHolder.activity = activity;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(form.formView);
        // Not cancelable, so back presses do not dismiss it and the form must close the dialog
        // itself.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // A dialog without a window cannot be shown; the failure goes to the listener, and the
        // callbacks registered above stay registered.
        if (window == null) {
            listener.onDismissed(new FormError(3, "Activity with null windows is passed in.").build());
            return;
        }
        // MATCH_PARENT in both directions with a transparent background, so the form view covers
        // the whole screen.
        window.setLayout(-1, -1);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFlags(16777216, 16777216);
        // The dismiss listener is attached only once the dialog is about to be shown, so the error
        // paths above report to the listener directly.
        form.dismissListener.set(listener);
        dialog.show();
        form.dialog = dialog;
        form.formView.sendEvent("UMP_messagePresented", "");
    }

    /**
     * Finds or creates the entry for the key and moves it to the front, just after the head, so
     * removeLeastRecent reaches it last. Then it removes and returns the entry's last value: an
     * entry holding [a, b] returns b and keeps [a]. A key without values returns null but stays in
     * the map and the list. As in addValue, an existing entry causes offer() on the passed key.
     */
    public Object pollLruValue(PoolKey key) {
        LinkedEntry entry;
        LinkedEntry existing = (LinkedEntry) ((HashMap) this.secondary).get(key);
        if (existing == null) {
            entry = new LinkedEntry(key);
            ((HashMap) this.secondary).put(key, entry);
        } else {
            key.offer();
            entry = existing;
        }
        // Unlinks the entry from its current place before relinking it, so the same entry is never
        // in the list twice.
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
        // Insert after head: the entry's next is taken from head.next before the neighbours are
        // pointed back at it.
        entry.next = ((LinkedEntry) this.primary).next;
        LinkedEntry head = (LinkedEntry) this.primary;
        entry.prev = head;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList arrayList = entry.values;
        return (arrayList != null ? arrayList.size() : 0) > 0 ? entry.values.remove(entry.values.size() - 1) : null;
    }

    /**
     * True when the constructors of the upper and the lower bound differ; a plain simple type has
     * equal bounds and gives false.
     */
    @Override
    public boolean isNotNullable(TypeMarker typeMarker) {
        Checks.checkParameter(typeMarker, "<this>");
        return !Checks.areEqual(TypeOps.constructorOf(getCapturedBound(typeMarker)), TypeOps.constructorOf(getLowerBoundType(typeMarker)));
    }

    /**
     * Collects the session settings of entries that are both active and attached into a new
     * builder, in insertion order, and logs their names with the camera id.
     */
    public SessionSettingsBuilder getActiveAttachedUseCases() {
        SessionSettingsBuilder builder = new SessionSettingsBuilder();
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            AttachEntry attachEntry = (AttachEntry) entry.getValue();
            if (attachEntry.active && attachEntry.attached) {
                String str = (String) entry.getKey();
                builder.add(attachEntry.sessionSettings);
                arrayList.add(str);
            }
        }
        com.bumptech.glide.d_2.h("UseCaseAttachState", "Active and attached use case: " + arrayList + " for camera: " + ((String) this.primary));
        return builder;
    }

    @Override
    public ParameterProjection getCapturedTypeArgs(TypeMarker typeMarker) {
        return TypeOps.projectionFor(typeMarker);
    }

    @Override
    public ResolvedType createFlexibleType(RigidMarker lowerBound, RigidMarker upperBound) {
        return TypeOps.createFlexible(this, lowerBound, upperBound);
    }

    /**
     * Like getActiveAttachedUseCases but requires only the attached flag.
     */
    public SessionSettingsBuilder getAllUseCases() {
        SessionSettingsBuilder builder = new SessionSettingsBuilder();
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            AttachEntry attachEntry = (AttachEntry) entry.getValue();
            if (attachEntry.attached) {
                builder.add(attachEntry.sessionSettings);
                arrayList.add((String) entry.getKey());
            }
        }
        com.bumptech.glide.d_2.h("UseCaseAttachState", "All use case: " + arrayList + " for camera: " + ((String) this.primary));
        return builder;
    }

    /**
     * Updates only names already present; unknown names are ignored. The new entry takes over the
     * previous entry's attached and active flags, and because the key already exists, its place in
     * the insertion order does not change.
     */
    public void updateUseCaseState(String str, SessionSettings sessionSettings, UseCaseSettings useCaseSettings, StreamSettings streamSettings, List list) {
        if (!((LinkedHashMap) this.secondary).containsKey(str)) {
            return;
        }
        AttachEntry attachEntry = new AttachEntry(sessionSettings, useCaseSettings, streamSettings, list);
        AttachEntry previous = (AttachEntry) ((LinkedHashMap) this.secondary).get(str);
        attachEntry.attached = previous.attached;
        attachEntry.active = previous.active;
        ((LinkedHashMap) this.secondary).put(str, attachEntry);
    }


    @Override
    public CapturedMarker createCaptureType(BasicType basicType) {
        return TypeOps.captureOf(this, basicType);
    }

    /**
     * Creates a child of the holder in primary, assigns the value to the name kept in secondary,
     * and records that name as TRUE in the child's markers map.
     */
    @Override
    public HandlerHolder t0(com.google.android.gms.internal.measurement.o_2 value) {
        HandlerHolder e2 = ((HandlerHolder) this.primary).createChild();
        String name = (String) this.secondary;
        e2.assign(name, value);
        ((HashMap) e2.markers).put(name, Boolean.TRUE);
        return e2;
    }

    /**
     * Reads the string stored under the key in secondary and decodes it. A missing value gives
     * FileNotFoundException. A ClassCastException from a non-string preference, or an
     * IllegalArgumentException from the decoding, is turned into CharConversionException naming
     * the key.
     */
    public byte[] readKeysetFromPrefs() throws CharConversionException, FileNotFoundException {
        String str = (String) this.secondary;
        try {
            String string = ((SharedPreferences) this.primary).getString(str, null);
            if (string != null) {
                return d1_2.d(string);
            }
            throw new FileNotFoundException("can't read keyset; the pref value " + str + " does not exist");
        } catch (ClassCastException | IllegalArgumentException unused) {
            throw new CharConversionException(PathUtils.concat("can't read keyset; the pref value ", str, " is not a valid hex string"));
        }
    }

    @Override
    public boolean isInlineClassType(CapturedMarker capturedMarker) {
        return TypeOps.isLegacyCapture(capturedMarker);
    }

    @Override
    public boolean isSubtypeWithCapture(SimpleMarker first, SimpleMarker second) {
        return TypeOps.identicalArguments(first, second);
    }

    @Override
    public int getVariantCount(ConstructorMarker constructorMarker) {
        return TypeOps.parameterCount(constructorMarker);
    }

    @Override
    public TypeParam getParameterAt(ConstructorMarker constructorMarker, int i) {
        return TypeOps.parameterAt(constructorMarker, i);
    }

    @Override
    public CheckerState createTypeCheckerState(SimpleMarker simpleMarker) {
        return TypeOps.newCheckerState(this, simpleMarker);
    }

    @Override
    public Projection getProjectionOf(CapturedValueType capturedValueType) {
        return TypeOps.projectionOfCaptured(capturedValueType);
    }

    @Override
    public VarianceMarker getProjectionKind(Projection projection) {
        return TypeOps.varianceOf(projection);
    }


    /**
     * The parameter's declared variance must be non-null before it is converted to a marker.
     */
    @Override
    public VarianceMarker getTypeProjectionKind(TypeParam receiver) {
        Checks.checkParameter(receiver, "$receiver");
        VarianceKind varianceC = receiver.getVariance();
        Checks.checkValue(varianceC, "getVariance(...)");
        return com.bumptech.glide.e_2.o(varianceC);
    }

    /**
     * Bounds-checked form of getArgumentAt: for a type with two arguments, indexes 0 and 1 are
     * read, while -1 or 2 return null.
     */
    @Override
    public Projection getArgumentOrNull(SimpleMarker simpleMarker, int i) {
        Checks.checkParameter(simpleMarker, "<this>");
        if (i >= 0 && i < TypeOps.argumentCount(simpleMarker)) {
            return TypeOps.argumentAt(simpleMarker, i);
        }
        return null;
    }

    @Override
    public ResolvedType getRepresentativeTypeOf(CapturedMarker capturedMarker) {
        return TypeOps.representativeOf(capturedMarker);
    }

    /**
     * True when exactly one of the upper and lower bounds is nullable.
     */
    @Override
    public boolean isCapturedDifferently(ResolvedType resolvedType) {
        Checks.checkParameter(resolvedType, "<this>");
        return TypeOps.isNullable(getCapturedBound(resolvedType)) != TypeOps.isNullable(getLowerBoundType(resolvedType));
    }

    /**
     * Like getCachedEntry but uses obtain, under the same lock, so concurrent callers see one
     * store.
     */
    public WorkToken getOrCreateCachedEntry(WorkIdKey cellCoordinate) {
        WorkToken bVar;
        Object obj = this.secondary;
        synchronized (obj) {
            bVar = ((WorkIdStore) this.primary).obtain(cellCoordinate);
        }
        return bVar;
    }

    /**
     * Formatting depends on kind; kinds without a case use Object's default string.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "ResolvedFeatureCombination(features=" + (LinkedHashSet) this.secondary + ", useCases=" + (Set) this.primary + ")";
            case 2: {
                // Walks forward from head.next, so entries appear from most to least recently
                // polled, each as {key:count of values}. The trailing ", " is cut only when at
                // least one entry was written. With k1 holding two values and k2 none, the result
                // is "GroupedLinkedMap( {k1:2}, {k2:0} )".
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry head = (LinkedEntry) this.primary;
                LinkedEntry entry = head.next;
                boolean appended = false;
                while (!entry.equals(head)) {
                    builder.append('{');
                    builder.append(entry.key);
                    builder.append(':');
                    ArrayList values = entry.values;
                    builder.append(values != null ? values.size() : 0);
                    builder.append("}, ");
                    entry = entry.next;
                    appended = true;
                }
                if (appended) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
            case 8:
                return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", (ArrayList) this.primary, (ArrayList) this.secondary);
            case 11: {
                // For owner class Box with properties "w=3" and "h=4", the result is "Box{w=3,
                // h=4}".
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.secondary.getClass().getSimpleName());
                builder.append('{');
                ArrayList list = (ArrayList) this.primary;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) list.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            case 18: {
                TrackedVariable variable = (TrackedVariable) this.primary;
                String text = "[ ";
                if (variable != null) {
                    // Reads exactly nine strengths, so a TrackedVariable with fewer would throw
                    // here; a null primary skips the loop and prints "[ ] null".
                    for (int i = 0; i < 9; i++) {
                        text = androidx.fragment.app.p_2.k(text).append(((TrackedVariable) this.primary).strengths[i]).append(" ").toString();
                    }
                }
                return text + "] " + (TrackedVariable) this.primary;
            }
            default:
                return super.toString();
        }
    }

}
