/*
 * Runs one of many unrelated deferred jobs in a single Runnable type. The int kind picks a branch
 * in run(), and target and argument are the two objects that branch casts and works on. A caller
 * builds an instance with one of three constructors, which order the two objects differently, and
 * passes it to an executor, handler or scheduler; the chosen job then runs on that thread. The
 * jobs cover several areas: listener delivery for pending tasks, draining a bounded dispatcher,
 * thread-factory wrapping, image loading, split-install state reports, work scheduling, web-view
 * scripts, and many measurement-service steps. The largest of these is the one-time startup in
 * initialize().
 */
package app.tasks;

import workrunner.WorkProcessor;
import workrunner.WorkRunner;

import prefs.StringPreference;

import constraints.ConstraintListening;

import web.InlineExecutor;
import web.ResultFuture;
import web.ScriptRequest;
import web.ScriptSupport;
import web.ScriptWebView;

import measurement.AppIdentity;
import measurement.AppIds;
import measurement.ComponentHost;
import measurement.ConsentSettings;
import measurement.ConsentType;
import measurement.DelayedTask;
import measurement.EnvironmentInfo;
import measurement.InitParams;
import measurement.LocalStore;
import measurement.LongPreference;
import measurement.MeasurementBinder;
import measurement.MeasurementConfig;
import measurement.MeasurementCore;
import measurement.MeasurementFlags;
import measurement.MeasurementFrontend;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementService;
import measurement.MeasurementServiceApi;
import measurement.MeasurementUtils;
import measurement.ReferrerConnection;
import measurement.SafeValue;
import measurement.ScreenInfo;
import measurement.ServiceClient;
import measurement.ServiceConnectionHandler;
import measurement.SessionManager;
import measurement.ThreadChecks;
import measurement.WorkerScheduler;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.A_2;
import com.google.android.gms.internal.measurement.J_2;
import com.google.android.gms.internal.measurement.M3_2;
import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.c1;
import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

import app.camera.GiftStore;
import app.model.InstallRequest;
import app.model.WorkDescription;
import app.promo.GiftHandler;
import app.promo.GiftRecord;
import app.threading.NamedThreadFactory;
import binder.RemoteProxy;
import callbacks.StateListener;
import checks.Checks;
import completion.ResultCompleter;
import components.BaseComponent;
import conditions.ResetCondition;
import contexts.EmptyContext;
import coroutine.core.CoroutineBuilders;
import coroutine.core.TaskDispatcher;
import coroutine.core.WorkJob;
import delay.DelayedWorkScheduler;
import dispatch.BoundedDispatcher;
import events.EventChannel;
import executors.DedupedMapping;
import executors.SerialQueue;
import foreground.ForegroundDispatcher;
import futures.PendingFuture;
import handlers.SwitchCallback;
import health.HealthMonitor;
import listeners.StateDispatcher;
import logging.LogChannel;
import logs.WorkLog;
import media.util.MediaUtils;
import messages.ImageDecodedEvent;
import observable.ObservableValue;
import observable.ObserverIterator;
import observable.ObserverMap;
import observable.TaskRunnerHolder;
import platform.AppChecks;
import platform.PackageWrapper;
import servicetasks.ServiceTask;
import splitinstall.LocalInstallManager;
import splitinstall.SessionState;
import splitinstall.StateNotifier;
import splits.SplitCleaner;
import taskapi.CompleteListener;
import taskapi.FailureListener;
import taskapi.ListenerRegistration;
import taskapi.PendingTask;
import taskapi.PendingTaskImpl;
import taskapi.SuccessListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;
    /**
     * The primary object of the job. Each kind casts it to its own type, so pairing a kind with
     * objects of the wrong types fails with ClassCastException only when run() executes.
     */
    public final Object target;
    /**
     * The second object of the job. It is not final because kind 1 overwrites it with the next
     * queued Runnable, so one instance can run a whole batch of tasks.
     */
    public Object argument;

    /**
     * Runs the Runnable held in target, then moves the SerialQueue held in argument on to its next
     * task. The finally block makes the queue advance even when the task throws; the exception
     * still propagates to the caller after scheduleNext() has been called.
     */
    private final void runAndRelease() {
        try {
            ((Runnable) this.target).run();
        } finally {
            // scheduleNext() is called while holding the queue's own lock, so it cannot interleave
            // with other code that takes the same lock to change the queue.
            SerialQueue serialQueue = (SerialQueue) this.argument;
            synchronized (serialQueue.lock) {
                serialQueue.scheduleNext();
            }
        }
    }

    /**
     * Runs the script text in target on the web view in argument. Whether evaluateJavascript works
     * is probed once and cached in ScriptSupport.javascriptSupported. Once that value is set,
     * later calls skip the probe and use the cached answer.
     */
    private final void evaluateScript() {
        Boolean bool;
        WebView webView = (ScriptWebView) this.argument;
        String str = (String) this.target;
        // Locking on the ScriptSupport class means threads that race on first use see a single
        // probe result instead of each running its own probe.
        synchronized (ScriptSupport.class) {
            if (ScriptSupport.javascriptSupported == null) {
                try {
                    // The probe is an empty function, so a successful call has no visible effect.
                    // Only whether it throws IllegalStateException matters, and a throw caches
                    // FALSE.
                    webView.evaluateJavascript("(function(){})()", null);
                    ScriptSupport.javascriptSupported = Boolean.TRUE;
                } catch (IllegalStateException unused) {
                    ScriptSupport.javascriptSupported = Boolean.FALSE;
                }
            }
            bool = ScriptSupport.javascriptSupported;
        }
        // When script evaluation is supported, the script runs through evaluateJavascript and no
        // result callback is registered.
        if (bool.booleanValue()) {
            webView.evaluateJavascript(str, null);
            return;
        }
        // This is the fallback path: the script becomes a URL, for example script text f() is
        // loaded as javascript:f().
        webView.loadUrl("javascript:".concat(str));
    }

    /**
     * One-time startup of the MeasurementService in target, driven by the InitParams in argument.
     * It builds four components and installs each one, then initializes utils, prefs and the app
     * identity. It then logs startup hints and settles default consent, the first-open time and
     * the stored app ids, and finally marks setup complete in prefs. The order matters because the
     * consent and app-id steps read appIdentity and prefs, which must already be initialized.
     */
    private final void initialize() {
        MeasurementService service = (MeasurementService) this.target;
        WorkerScheduler scheduler = service.scheduler;
        MeasurementService.requireInitialized(scheduler);
        // Checks that this is the scheduler's worker thread before any shared component or
        // preference is touched.
        scheduler.checkOnWorkerThread();
        MeasurementConfig config = service.config;
        ((MeasurementService) config.service).getClass();
        // Each component is constructed, has initialize() called, and only then is stored on the
        // service, so a field is assigned only after its initialize() call returns.
        EnvironmentInfo environmentInfo = new EnvironmentInfo(service);
        environmentInfo.start();
        service.environmentInfo = environmentInfo;
        InitParams initParams = (InitParams) this.argument;
        AppIdentity appIdentity = new AppIdentity(service, initParams.clientVersion);
        appIdentity.initialize();
        service.appIdentity = appIdentity;
        LocalStore localStore = new LocalStore(service);
        localStore.initialize();
        service.localStore = localStore;
        ServiceClient serviceClient = new ServiceClient(service);
        serviceClient.initialize();
        service.serviceClient = serviceClient;
        MeasurementUtils utils = service.utils;
        // utils, prefs and identity each keep an initialized flag. Running this method a second
        // time on the same service throws IllegalStateException at the first such check.
        if (utils.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        utils.checkOnWorkerThread();
        // The random seed is drawn from SecureRandom. A zero draw is retried once; if the second
        // draw is also zero, a warning is logged and zero is stored anyway.
        Random secureRandom = new SecureRandom();
        long seed = secureRandom.nextLong();
        if (seed == 0L) {
            seed = secureRandom.nextLong();
            if (seed == 0L) {
                MeasurementLog utilsLog = ((MeasurementService) utils.service).log;
                MeasurementService.requireInitialized(utilsLog);
                utilsLog.serviceWarning.log("Utils falling back to Random for random id");
            }
        }
        // The seed is stored whether or not it is zero, so after this line randomSeed always holds
        // the last value drawn.
        utils.randomSeed.set(seed);
        MeasurementService utilsService = (MeasurementService) utils.service;
        utilsService.componentInitialized();
        utils.initialized = true;
        MeasurementPrefs prefs = service.prefs;
        if (prefs.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Mode 0 is Context.MODE_PRIVATE. has_been_opened is read before it is written, so
        // hasBeenOpened is false only when the flag is missing from the file. The flag is then
        // written as true for later runs.
        prefs.preferences = ((MeasurementService) prefs.service).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        prefs.hasBeenOpened = prefs.preferences.getBoolean("has_been_opened", false);
        if (!prefs.hasBeenOpened) {
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.putBoolean("has_been_opened", true);
            editor.apply();
        }
        // The flag value is clamped to at least zero, and checkArgument then requires it to be
        // positive. For example, a value of -5 becomes 0 and fails the argument check, while 3600
        // passes unchanged.
        long maxWindow = Math.max(0L, ((Long) MeasurementFlags.healthMonitorWindow.get(null)).longValue());
        HealthMonitor healthMonitor = new HealthMonitor(0);
        healthMonitor.prefs = prefs;
        Checks.checkNotEmpty("health_monitor");
        Checks.checkArgument(maxWindow > 0L);
        // The three keys share the health_monitor prefix checked above. They name the separate
        // stored entries for the monitor's start, count and value.
        healthMonitor.startKey = "health_monitor:start";
        healthMonitor.countKey = "health_monitor:count";
        healthMonitor.valueKey = "health_monitor:value";
        healthMonitor.window = maxWindow;
        prefs.healthMonitor = healthMonitor;
        ((MeasurementService) prefs.service).componentInitialized();
        prefs.initialized = true;
        AppIdentity identity = service.appIdentity;
        if (identity.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        MeasurementService identityService = (MeasurementService) identity.service;
        Context context = identityService.context;
        String resourcePackage = identityService.resourcePackage;
        // The recorded package name comes from the context, while resourcePackage is used only
        // when looking up the admob_app_id resource further down.
        String packageName = context.getPackageName();
        Context appContext = identityService.context;
        PackageManager packageManager = appContext.getPackageManager();
        MeasurementLog log = identityService.log;
        String versionName = "Unknown";
        String installer = "unknown";
        int versionCode;
        // Without a PackageManager, every identity field keeps its fallback value: installer is
        // "unknown", versionName is "Unknown", and versionCode is Integer.MIN_VALUE.
        if (packageManager == null) {
            MeasurementService.requireInitialized(log);
            SafeValue safePackage = MeasurementLog.safeValue(packageName);
            log.error.logValue(safePackage, "PackageManager is null, app identity information might be inaccurate. appId");
            versionCode = Integer.MIN_VALUE;
        } else {
            try {
                installer = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException unused) {
                MeasurementService.requireInitialized(log);
                SafeValue safePackage = MeasurementLog.safeValue(packageName);
                log.error.logValue(safePackage, "Error retrieving app installer package name. appId");
            }
            // A null installer is recorded as manual_install, and one specific installer package
            // is recorded as an empty string; any other name is kept as is. If the lookup threw,
            // installer stays "unknown".
            if (installer == null) {
                installer = "manual_install";
            } else if ("com.android.vending".equals(installer)) {
                installer = "";
            }
            // appName is used only in the error log of the catch below and is never stored on the
            // identity.
            String appName = "Unknown";
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } else {
                    // A null PackageInfo leaves versionName as "Unknown" and sets versionCode to
                    // Integer.MIN_VALUE, the same as a missing package.
                    versionCode = Integer.MIN_VALUE;
                }
            } catch (PackageManager.NameNotFoundException unused2) {
                MeasurementService.requireInitialized(log);
                SafeValue safePackage = MeasurementLog.safeValue(packageName);
                log.error.logValues("Error retrieving package info. appId, appName", safePackage, appName);
                versionCode = Integer.MIN_VALUE;
            }
        }
        // These four fields are assigned on every path, including the paths where PackageManager
        // is null and where a lookup failed, so they hold either real values or the fallbacks
        // above.
        identity.packageName = packageName;
        identity.installerPackage = installer;
        identity.versionName = versionName;
        identity.versionCode = versionCode;
        identity.initialTimestamp = 0L;
        String customAppId = identityService.customAppId;
        // The custom app id is used only when it is non-empty and the service origin is exactly
        // "am".
        boolean useCustomAppId = !TextUtils.isEmpty(customAppId) && "am".equals(identityService.origin);
        // The collection state only chooses a log line and its level; codes 0 to 7 each have their
        // own message. Any other code, for example 8, is logged as denied storage consent. Later
        // in this method only the value 0 is checked again.
        int collectionState = identityService.getCollectionState();
        switch (collectionState) {
            case 0:
                MeasurementService.requireInitialized(log);
                log.verbose.log("App measurement collection enabled");
                break;
            case 1:
                MeasurementService.requireInitialized(log);
                log.info.log("App measurement deactivated via the manifest");
                break;
            case 2:
                MeasurementService.requireInitialized(log);
                log.verbose.log("App measurement deactivated via the init parameters");
                break;
            case 3:
                MeasurementService.requireInitialized(log);
                log.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                MeasurementService.requireInitialized(log);
                log.info.log("App measurement disabled via the manifest");
                break;
            case 5:
                MeasurementService.requireInitialized(log);
                log.verbose.log("App measurement disabled via the init parameters");
                break;
            case 6:
                MeasurementService.requireInitialized(log);
                log.warning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                MeasurementService.requireInitialized(log);
                log.info.log("App measurement disabled via the global data collection setting");
                break;
            default:
                MeasurementService.requireInitialized(log);
                log.info.log("App measurement disabled due to denied storage consent");
                break;
        }
        // Both ids start out empty. The admob id is first taken from the custom app id when
        // allowed, and the lookup below can replace it.
        identity.gmpAppId = "";
        identity.admobAppId = "";
        if (useCustomAppId) {
            identity.admobAppId = customAppId;
        }
        try {
            // When a non-empty gmp app id is found, admobAppId is re-read from the admob_app_id
            // string resource in resourcePackage, or in the app's own package when resourcePackage
            // is empty. A missing resource sets admobAppId to null, which replaces any custom id
            // set above.
            String googleAppId = AppIds.getGoogleAppId(appContext, resourcePackage);
            identity.gmpAppId = TextUtils.isEmpty(googleAppId) ? "" : googleAppId;
            if (!TextUtils.isEmpty(googleAppId)) {
                Resources resources = appContext.getResources();
                int identifier = resources.getIdentifier("admob_app_id", "string", TextUtils.isEmpty(resourcePackage) ? AppIds.getPackageName(appContext) : resourcePackage);
                String admobAppId;
                if (identifier != 0) {
                    try {
                        admobAppId = resources.getString(identifier);
                    } catch (Resources.NotFoundException unused3) {
                        admobAppId = null;
                    }
                } else {
                    admobAppId = null;
                }
                identity.admobAppId = admobAppId;
            }
            // The enabled message shows the gmp app id, or the admob id when the gmp id is empty.
            if (collectionState == 0) {
                MeasurementService.requireInitialized(log);
                log.verbose.logValues("App measurement enabled for app package, google app id", identity.packageName, TextUtils.isEmpty(identity.gmpAppId) ? identity.admobAppId : identity.gmpAppId);
            }
        } catch (IllegalStateException e) {
            MeasurementService.requireInitialized(log);
            SafeValue safePackage = MeasurementLog.safeValue(packageName);
            log.error.logValues("Fetching Google App Id failed with exception. appId", safePackage, e);
        }
        // The safelist is read from a string-array resource whose id is stored in the manifest
        // metadata under analytics.safelisted_events. It stays null, meaning no safelist, unless
        // every step below succeeds.
        identity.safelistedEvents = null;
        MeasurementConfig identityConfig = identityService.config;
        identityConfig.getClass();
        Checks.checkNotEmpty("analytics.safelisted_events");
        BaseBundle metadata = identityConfig.getMetadata();
        MeasurementService configService = (MeasurementService) identityConfig.service;
        Integer resourceId;
        // A null metadata bundle is logged as an error, while a bundle that lacks the key simply
        // means there is no safelist and is not logged.
        if (metadata == null) {
            MeasurementLog configLog = configService.log;
            MeasurementService.requireInitialized(configLog);
            configLog.error.log("Failed to load metadata: Metadata bundle is null");
            resourceId = null;
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            resourceId = metadata.getInt("analytics.safelisted_events");
        } else {
            resourceId = null;
        }
        // A resource id that names no string array is caught as NotFoundException and logged, and
        // safelisted then stays null.
        List<String> safelisted;
        if (resourceId != null) {
            try {
                String[] stringArray = configService.context.getResources().getStringArray(resourceId);
                if (stringArray != null) {
                    safelisted = Arrays.asList(stringArray);
                } else {
                    safelisted = null;
                }
            } catch (Resources.NotFoundException e) {
                MeasurementLog configLog = configService.log;
                MeasurementService.requireInitialized(configLog);
                configLog.error.logValue(e, "Failed to load string array from metadata: resource not found");
                safelisted = null;
            }
        } else {
            safelisted = null;
        }
        // An empty list only logs a warning. A non-empty list is kept only if every name passes
        // isValidName; for example, with three names where the second fails, the loop stops at the
        // second and safelistedEvents stays null.
        if (safelisted != null) {
            if (safelisted.isEmpty()) {
                MeasurementService.requireInitialized(log);
                log.warning.log("Safelisted event list is empty. Ignoring");
            } else {
                // the list is only used when every entry is a valid event name
                boolean allValid = true;
                Iterator<String> iterator = safelisted.iterator();
                while (iterator.hasNext()) {
                    String eventName = iterator.next();
                    MeasurementUtils identityUtils = identityService.utils;
                    MeasurementService.requirePresent(identityUtils);
                    if (!identityUtils.isValidName("safelisted event", eventName)) {
                        allValid = false;
                        break;
                    }
                }
                // The whole list is accepted or rejected as a unit; individual invalid names are
                // never dropped from it.
                if (allValid) {
                    identity.safelistedEvents = safelisted;
                }
            }
        }
        // instantApp is stored as 1 or 0, and it is forced to 0 when there is no PackageManager.
        if (packageManager != null) {
            identity.instantApp = AppChecks.isInstantApp(appContext) ? 1 : 0;
        } else {
            identity.instantApp = 0;
        }
        identityService.componentInitialized();
        identity.initialized = true;
        MeasurementLog serviceLog = service.log;
        MeasurementService.requireInitialized(serviceLog);
        config.getVersion();
        Long version = 77000L;
        LogChannel info = serviceLog.info;
        info.logValue(version, "App measurement initialized, version");
        MeasurementService.requireInitialized(serviceLog);
        info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String debugPackage = appIdentity.getPackageName();
        // The debug-mode hint is logged only when no custom app id is set. An empty package name
        // never matches the system property, so it always takes the "how to enable" branch.
        if (TextUtils.isEmpty(service.customAppId)) {
            if (TextUtils.isEmpty(debugPackage) ? false : utilsService.config.getSystemProperty("debug.firebase.analytics.app").equals(debugPackage)) {
                MeasurementService.requireInitialized(serviceLog);
                info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                MeasurementService.requireInitialized(serviceLog);
                info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(debugPackage)));
            }
        }
        MeasurementService.requireInitialized(serviceLog);
        serviceLog.debug.log("Debug-level message logging enabled");
        // A mismatch between the expected and the initialized component counts is only logged.
        // service.initialized is still set to true on the next line.
        int expectedComponents = service.expectedComponents;
        AtomicInteger initializedComponents = service.initializedComponents;
        if (expectedComponents != initializedComponents.get()) {
            MeasurementService.requireInitialized(serviceLog);
            Integer expectedCount = service.expectedComponents;
            Integer actualCount = initializedComponents.get();
            serviceLog.error.logValues("Not all components initialized", expectedCount, actualCount);
        }
        // initialized becomes true before the consent and app-id steps below run.
        service.initialized = true;
        zzcl initData = initParams.initData;
        WorkerScheduler workerScheduler = service.scheduler;
        MeasurementService.requireInitialized(workerScheduler);
        workerScheduler.checkOnWorkerThread();
        MeasurementService.requirePresent(prefs);
        ConsentSettings consent = prefs.getConsent();
        prefs.checkOnWorkerThread();
        SharedPreferences storedPreferences = prefs.getPreferences();
        // consentSource starts at 100 and is replaced only when a default consent is chosen. A
        // missing stored consent_source also reads as 100.
        int consentSource = 100;
        int storedSource = storedPreferences.getInt("consent_source", 100);
        Object configOwner = config.service;
        Boolean allowAdStorage = config.getMetadataFlag("google_analytics_default_allow_ad_storage");
        Boolean allowAnalyticsStorage = config.getMetadataFlag("google_analytics_default_allow_analytics_storage");
        long startTime = service.startTime;
        MeasurementFrontend frontend = service.frontend;
        ConsentSettings defaultConsent;
        // The first matching branch picks the default consent. First, if either manifest metadata
        // flag is set and prefs accept source -10, the default uses those flags. Second, if a gmp
        // id exists and the stored source is in the listed set, the frontend is given EMPTY
        // consent at -10 and no default is chosen. Third, if there is no gmp id and the init
        // bundle is accepted for source 30 and is non-EMPTY, the bundle is used. For example, with
        // no flags set, a gmp id present and a stored source of 100, no default is chosen.
        if ((allowAdStorage != null || allowAnalyticsStorage != null) && prefs.canSetConsent(-10)) {
            defaultConsent = new ConsentSettings(allowAdStorage, allowAnalyticsStorage);
            consentSource = -10;
        } else if (!TextUtils.isEmpty(service.getAppIdentity().getGmpAppId()) && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
            MeasurementService.requireActive(frontend);
            frontend.setConsent(ConsentSettings.EMPTY, -10, startTime);
            defaultConsent = null;
        } else if (TextUtils.isEmpty(service.getAppIdentity().getGmpAppId()) && initData != null) {
            Bundle initBundle = initData.f0;
            if (initBundle != null && prefs.canSetConsent(30)) {
                defaultConsent = ConsentSettings.fromBundle(initBundle);
                if (!defaultConsent.equals(ConsentSettings.EMPTY)) {
                    consentSource = 30;
                } else {
                    defaultConsent = null;
                }
            } else {
                defaultConsent = null;
            }
        } else {
            defaultConsent = null;
        }
        // A chosen default is written through the frontend with its source and start time, and it
        // replaces the consent read from prefs before applyConsent() uses it.
        if (defaultConsent != null) {
            MeasurementService.requireActive(frontend);
            frontend.setConsent(defaultConsent, consentSource, startTime);
            consent = defaultConsent;
        }
        MeasurementService.requireActive(frontend);
        frontend.applyConsent(consent);
        LongPreference firstOpenTime = prefs.firstOpenTime;
        // The first-open time is written only while it is still 0, so later starts keep the
        // original value.
        if (firstOpenTime.get() == 0L) {
            MeasurementService.requireInitialized(serviceLog);
            Long firstOpen = startTime;
            serviceLog.verbose.logValue(firstOpen, "Persisting first open");
            firstOpenTime.set(startTime);
        }
        MeasurementService.requireActive(frontend);
        ResetCondition resetCondition = frontend.resetCondition;
        // pendingValue is cleared only when the reset condition is both pending and due.
        if (resetCondition.isPending() && resetCondition.isDue()) {
            MeasurementPrefs conditionPrefs = ((MeasurementService) resetCondition.service).prefs;
            MeasurementService.requirePresent(conditionPrefs);
            conditionPrefs.pendingValue.set(null);
        }
        // When uploading is not possible, nothing further is stored or sent. If the service is
        // enabled, each missing prerequisite is logged before the overall error, and control then
        // falls through to setupComplete at the end.
        if (!service.isUploadingPossible()) {
            if (service.isEnabled()) {
                MeasurementService.requirePresent(utils);
                if (!utils.hasPermission("android.permission.INTERNET")) {
                    MeasurementService.requireInitialized(serviceLog);
                    serviceLog.error.log("App is missing INTERNET permission");
                }
                if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    MeasurementService.requireInitialized(serviceLog);
                    serviceLog.error.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context serviceContext = service.context;
                // The receiver and service registration checks are skipped for instant apps and
                // when the config says to skip the component check.
                if (!PackageWrapper.of(serviceContext).isInstantApp() && !config.skipsComponentCheck()) {
                    if (!MeasurementUtils.isReceiverRegistered(serviceContext)) {
                        MeasurementService.requireInitialized(serviceLog);
                        serviceLog.error.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!MeasurementUtils.isServiceRegistered(serviceContext)) {
                        MeasurementService.requireInitialized(serviceLog);
                        serviceLog.error.log("AppMeasurementService not registered/enabled");
                    }
                }
                MeasurementService.requireInitialized(serviceLog);
                serviceLog.error.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            BaseComponent utilsComponent = utils;
            boolean gmpAppIdEmpty = TextUtils.isEmpty(service.getAppIdentity().getGmpAppId());
            StringPreference appInstanceId = prefs.appInstanceId;
            // The labelled block is skipped entirely when both the gmp id and the admob id are
            // empty. Otherwise it compares the current ids with the gmp_app_id and admob_app_id
            // stored from the previous start.
            checkAppIds: {
                if (gmpAppIdEmpty) {
                    AppIdentity currentIdentity = service.getAppIdentity();
                    currentIdentity.checkInitialized();
                    if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                        break checkAppIds;
                    }
                }
                MeasurementService.requirePresent(utilsComponent);
                String gmpAppId = service.getAppIdentity().getGmpAppId();
                prefs.checkOnWorkerThread();
                String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                AppIdentity currentIdentity = service.getAppIdentity();
                currentIdentity.checkInitialized();
                String admobAppId = currentIdentity.admobAppId;
                prefs.checkOnWorkerThread();
                // On an id change, measurement_enabled is read first, then every preference is
                // cleared, and the flag is restored only if it had been present. The local store
                // is reset, the service client queue is cleared and the client disconnected, the
                // first-open time is set back to startTime, and the app instance id is cleared.
                if (MeasurementUtils.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId, prefs.getPreferences().getString("admob_app_id", null))) {
                    MeasurementService.requireInitialized(serviceLog);
                    serviceLog.info.log("Rechecking which service to use due to a GMP App Id change");
                    prefs.checkOnWorkerThread();
                    prefs.checkOnWorkerThread();
                    Boolean measurementEnabled;
                    if (prefs.getPreferences().contains("measurement_enabled")) {
                        measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                    } else {
                        measurementEnabled = null;
                    }
                    // clear() also removes the first-open time persisted earlier in this method,
                    // which is why firstOpenTime is written again further down this branch.
                    SharedPreferences.Editor clearEditor = prefs.getPreferences().edit();
                    clearEditor.clear();
                    clearEditor.apply();
                    if (measurementEnabled != null) {
                        prefs.checkOnWorkerThread();
                        SharedPreferences.Editor enabledEditor = prefs.getPreferences().edit();
                        enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                        enabledEditor.apply();
                    }
                    service.getLocalStore().reset();
                    service.serviceClient.clearQueue();
                    service.serviceClient.disconnect();
                    // firstOpenTime is set to startTime again after the clear, so the changed app
                    // id begins with this start as its first open.
                    firstOpenTime.set(startTime);
                    appInstanceId.set(null);
                }
                // The current ids are always stored after the comparison, so the next start
                // compares against this start's values, even when nothing changed.
                String currentGmpAppId = service.getAppIdentity().getGmpAppId();
                prefs.checkOnWorkerThread();
                SharedPreferences.Editor gmpEditor = prefs.getPreferences().edit();
                gmpEditor.putString("gmp_app_id", currentGmpAppId);
                gmpEditor.apply();
                AppIdentity latestIdentity = service.getAppIdentity();
                latestIdentity.checkInitialized();
                String currentAdmobAppId = latestIdentity.admobAppId;
                prefs.checkOnWorkerThread();
                SharedPreferences.Editor admobEditor = prefs.getPreferences().edit();
                admobEditor.putString("admob_app_id", currentAdmobAppId);
                admobEditor.apply();
            }
            // Without analytics-storage consent, the stored app instance id is cleared before it
            // would be copied into the frontend's cache.
            if (!prefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                appInstanceId.set(null);
            }
            MeasurementService.requireActive(frontend);
            String cachedId = appInstanceId.get();
            frontend.cachedAppInstanceId.set(cachedId);
            ((R2_2) Q2_2.Y.X.a()).getClass();
            // When this flag is on and the named class cannot be loaded, any stored rollouts are
            // cleared and a warning is logged. When the class loads, nothing changes.
            if (config.isFlagEnabled(null, MeasurementFlags.remoteConfigCheck)) {
                MeasurementService.requirePresent(utilsComponent);
                try {
                    ((MeasurementService) utilsComponent.service).context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                } catch (ClassNotFoundException unused4) {
                    StringPreference rollouts = prefs.rollouts;
                    if (!TextUtils.isEmpty(rollouts.get())) {
                        MeasurementService.requireInitialized(serviceLog);
                        serviceLog.serviceWarning.log("Remote config removed with active feature rollouts");
                        rollouts.set(null);
                    }
                }
            }
            // When both ids are empty, the method marks setup complete and returns here, skipping
            // the collection start, the session timer and the service calls below.
            if (TextUtils.isEmpty(service.getAppIdentity().getGmpAppId())) {
                AppIdentity currentIdentity = service.getAppIdentity();
                currentIdentity.checkInitialized();
                if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                    prefs.setupComplete.set(true);
                    return;
                }
            }
            boolean enabled = service.isEnabled();
            SharedPreferences sharedPreferences = prefs.preferences;
            // The deferred-collection preference is written only when neither prefs nor the config
            // already have a setting, and it is the inverse of enabled. For example, enabled set
            // to false stores true.
            if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection")) && !config.hasDeferredCollectionSetting()) {
                prefs.setDeferredCollection(!enabled);
            }
            if (enabled) {
                MeasurementService.requireActive(frontend);
                frontend.initializeCollection();
            }
            SessionManager sessionManager = service.sessionManager;
            MeasurementService.requireActive(sessionManager);
            // The session timer is cancelled and a value is requested into a fresh AtomicReference
            // that this method does not keep. Then a ServiceTask carrying the app info and the
            // stored consent bundle is queued.
            sessionManager.timer.cancel();
            service.getServiceClient().requestValue(new AtomicReference<>());
            ServiceClient client = service.getServiceClient();
            Bundle consentBundle = prefs.consentBundle.read();
            client.checkOnWorkerThread();
            client.checkInitialized();
            zzq appInfo = client.buildAppInfo(false);
            // The app info is built with false, after the client has passed its worker-thread and
            // initialized checks.
            client.enqueue(new ServiceTask(client, appInfo, consentBundle, 13));
        }
        // Reached both from the uploading-not-possible path and from the normal path; the early
        // return above sets the same flag itself.
        prefs.setupComplete.set(true);
    }

    /**
     * Calls the CompleteListener held in the ListenerRegistration in target with the PendingTask
     * in argument. The call happens while holding the registration's lock, so code that takes the
     * same lock cannot swap the listener during the callback.
     */
    private final void deliverResult() {
        synchronized (((ListenerRegistration) this.target).lock) {
            ((CompleteListener) ((ListenerRegistration) this.target).listener).onComplete((PendingTask) this.argument);
        }
    }

    /**
     * Passes the failed task's exception to the registration's FailureListener, holding the
     * registration's lock throughout. A null listener means nothing happens.
     */
    private final void deliverError() {
        synchronized (((ListenerRegistration) this.target).lock) {
            FailureListener failureListener = (FailureListener) ((ListenerRegistration) this.target).listener;
            if (failureListener != null) {
                PendingTaskImpl task = (PendingTaskImpl) (PendingTask) this.argument;
                Exception exception;
                // The task's exception is read under the task's own lock, taken inside the
                // registration lock, so the nesting order is registration first and then task.
                synchronized (task.lock) {
                    exception = task.exception;
                }
                // The exception must be non-null, so this kind is meant to run only for tasks that
                // actually failed.
                Checks.checkNotNull(exception);
                failureListener.onFailure(exception);
            }
        }
    }

    /**
     * Dispatches on kind. Cases 0 to 28 each have their own branch, and any other value, negative
     * or above 28, takes the default branch, which treats target as a ListenerRegistration holding
     * a SuccessListener.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Reads the result of the future in argument and reports it to the ActionCallback in
            // target. An ExecutionException is reported by its cause when it has one, or as itself
            // otherwise; RuntimeExceptions and Errors are reported directly.
            case 0: {
                ActionCallback actionCallback = (ActionCallback) this.target;
                Object result;
                try {
                    result = DetailFragment.getDone((PendingFuture) this.argument);
                } catch (ExecutionException e2) {
                    Throwable cause = e2.getCause();
                    if (cause == null) {
                        actionCallback.onFailure(e2);
                        break;
                    } else {
                        actionCallback.onFailure(cause);
                        break;
                    }
                } catch (RuntimeException | Error e3) {
                    actionCallback.onFailure(e3);
                    break;
                }
                // onSuccess is called outside the try, so an exception it throws propagates
                // instead of being routed to onFailure.
                actionCallback.onSuccess(result);
                break;
            }
            // Drains the BoundedDispatcher in target, starting with the Runnable in argument. A
            // task's throwable goes to the coroutine exception handler, so one failing task does
            // not stop the loop. The loop ends when nextTask() returns null.
            case 1: {
                int count = 0;
                BoundedDispatcher dispatcher;
                TaskDispatcher parent;
                // after 16 tasks, hand the worker back to the parent dispatcher when it asks for it
                while (true) {
                    try {
                        ((Runnable) this.argument).run();
                    } catch (Throwable th) {
                        CoroutineBuilders.handleException(EmptyContext.INSTANCE, th);
                    }
                    // Trace: count reaches 16 only after the 16th task has run and a 17th has been
                    // fetched, so at least 16 tasks run before the parent is consulted. With 20
                    // tasks and a parent that never needs dispatch, all 20 run in this call.
                    dispatcher = (BoundedDispatcher) this.target;
                    Runnable next = dispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.argument = next;
                    // count is never reset, so once it reaches 16 the parent is asked after every
                    // further task.
                    if (++count < 16) {
                        continue;
                    }
                    // When the parent needs dispatch, this same instance, with argument already
                    // set to the next task, is handed to the parent and resumes from that task
                    // later.
                    parent = dispatcher.parent;
                    if (parent.isDispatchNeeded(dispatcher)) {
                        break;
                    }
                }
                parent.dispatch(dispatcher, this);
                break;
            }
            // Wraps a task for a thread made by the NamedThreadFactory in target; the task to run
            // is the Runnable in argument.
            case 2: {
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.target;
                // Threads that prevent network operations get a StrictMode policy that kills the
                // process on any network access from that thread.
                if (namedThreadFactory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Any throwable from the task is caught here, so the worker thread does not die.
                // It is logged only when the tag is loggable at level 6, which is Log.ERROR.
                try {
                    ((Runnable) this.argument).run();
                } catch (Throwable th2) {
                    namedThreadFactory.policy.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th2);
                    }
                }
                break;
            }
            // Loads a bitmap for the GiftRecord in argument into the GiftStore in target. An
            // exception on the first load prints a stack trace and abandons the record, with no
            // message sent and nothing cached.
            case 3: {
                GiftRecord giftRecord = (GiftRecord) this.argument;
                Bitmap bitmap;
                try {
                    bitmap = giftRecord.bitmap = GiftStore.loadBitmap(giftRecord.source);
                } catch (Exception e4) {
                    e4.printStackTrace();
                    break;
                }
                // If the first load returns null, the source is fetched and loaded again. The
                // message and cache write below happen even if the second load still returns null.
                GiftStore giftStore = (GiftStore) this.target;
                try {
                    if (bitmap == null) {
                        GiftStore.fetch(giftStore, giftRecord.key, giftRecord.source);
                        giftRecord.bitmap = GiftStore.loadBitmap(giftRecord.source);
                    }
                    // Message what 0 carries the record to the store's handler, which receives it
                    // on the handler's own thread.
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = giftRecord;
                    ((GiftHandler) giftStore.handler).sendMessage(message);
                    ((HashMap) giftStore.cache).put(giftRecord.key, new SoftReference<>(giftRecord.bitmap));
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                break;
            }
            // Copies the outcome of the future in argument into the DetailFuture in target. A
            // value goes to completer.set, cancellation cancels the target with false, and an
            // ExecutionException passes its cause to setException. With a null completer the
            // outcome is dropped, and pendingFuture is cleared on every path.
            case 4:
                try {
                    DetailCallback detailCallback = (DetailFuture) this.target;
                    Object result = DetailFragment.getResult((PendingFuture) this.argument);
                    ResultCompleter completer = detailCallback.completer;
                    // The cache holds a SoftReference keyed by the record's key, so the garbage
                    // collector may drop the bitmap under memory pressure.
                    if (completer != null) {
                        completer.set(result);
                    }
                } catch (CancellationException unused) {
                    ((DetailFuture) this.target).cancel(false);
                } catch (ExecutionException e6) {
                    DetailCallback detailCallback2 = (DetailFuture) this.target;
                    Throwable cause2 = e6.getCause();
                    ResultCompleter completer2 = detailCallback2.completer;
                    if (completer2 != null) {
                        completer2.setException(cause2);
                    }
                } finally {
                    ((DetailFuture) this.target).pendingFuture = null;
                }
                break;
            // Removes the splits named in the set in argument. Any exception is logged and
            // swallowed, so the caller never sees a failure.
            case 5:
                try {
                    ((SplitCleaner) this.target).removeInstalledSplits((HashSet) this.argument);
                } catch (Exception e7) {
                    Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e7);
                }
                break;
            // Re-dispatches the ObservableValue in target. It must run on the main looper's
            // thread; any other thread throws IllegalStateException before any state changes.
            case 6: {
                ObservableValue observableValue = (ObservableValue) this.target;
                TaskRunnerHolder.INSTANCE.getClass();
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    throw new IllegalStateException("Cannot invoke setValue on a background thread");
                }
                observableValue.getClass();
                // Guards against re-entry. A nested call only sets dispatchInvalidated, and the
                // outer loop then makes another pass instead of dispatching recursively.
                if (observableValue.dispatching) {
                    observableValue.dispatchInvalidated = true;
                } else {
                    observableValue.dispatching = true;
                    // Each pass clears the invalidated flag, registers a fresh ObserverIterator in
                    // the map's iterators, and calls hasNext() on it. The loop repeats while a
                    // nested call marked the dispatch invalid during the pass.
                    do {
                        observableValue.dispatchInvalidated = false;
                        ObserverMap observers = observableValue.observers;
                        observers.getClass();
                        ObserverIterator iterator = new ObserverIterator(observers);
                        observers.iterators.put(iterator, Boolean.FALSE);
                        iterator.hasNext();
                    } while (observableValue.dispatchInvalidated);
                    observableValue.dispatching = false;
                }
                break;
            }
            // Publishes a session state built locally from the InstallRequest in argument through
            // the notifier of the LocalInstallManager in target, using session id 0, status 5 and
            // error code 0.
            case 7: {
                StateNotifier notifier = ((LocalInstallManager) this.target).notifier;
                InstallRequest request = (InstallRequest) this.argument;
                ArrayList moduleNames = (ArrayList) request.moduleNames;
                ArrayList languages = LocalInstallManager.toLanguageTags((ArrayList) request.languages);
                Bundle bundle = new Bundle();
                bundle.putInt("session_id", 0);
                bundle.putInt("status", 5);
                bundle.putInt("error_code", 0);
                // Module names and languages are added only when non-empty, and copied into new
                // lists, so an empty request list leaves its key out of the bundle entirely.
                if (!moduleNames.isEmpty()) {
                    bundle.putStringArrayList("module_names", new ArrayList<>(moduleNames));
                }
                if (!languages.isEmpty()) {
                    bundle.putStringArrayList("languages", new ArrayList<>(languages));
                }
                // Both byte counts are 0, so the published state reports no download progress.
                bundle.putLong("total_bytes_to_download", 0L);
                bundle.putLong("bytes_downloaded", 0L);
                notifier.publish(SessionState.fromBundle(bundle));
                break;
            }
            // Sends the SessionState in target to the primary listener and then the secondary one.
            // An exception from the primary stops the secondary from being called.
            case 8: {
                StateDispatcher stateDispatcher = (StateDispatcher) this.argument;
                StateListener primary = stateDispatcher.primary;
                SessionState state = (SessionState) this.target;
                primary.onStateUpdate(state);
                stateDispatcher.secondary.onStateUpdate(state);
                break;
            }
            // Logs the work id, then hands the WorkDescription in argument to the scheduler of the
            // DelayedWorkScheduler in target.
            case 9: {
                WorkLog workLog = WorkLog.get();
                String tag = DelayedWorkScheduler.TAG;
                WorkDescription spec = (WorkDescription) this.argument;
                workLog.debug(tag, "Scheduling work " + spec.id);
                ((DelayedWorkScheduler) this.target).scheduler.schedule(spec);
                break;
            }
            // Starts constraint tracking for the running work whose id is in argument. An unknown
            // id, or work without constraints, does nothing.
            case 10: {
                WorkProcessor processor = ((ForegroundDispatcher) this.target).workManager.processor;
                String workId = (String) this.argument;
                WorkDescription spec;
                // The spec is copied out under the processor's lock, and that lock is released
                // before the dispatcher's lock is taken, so the two locks are never held together
                // here.
                synchronized (processor.lock) {
                    WorkRunner runner = processor.findRunner(workId);
                    spec = runner != null ? runner.spec : null;
                }
                // The spec and its constraint job are stored under the same key, computed by
                // e_2.t(spec) for each map, inside one dispatcher-lock section.
                if (spec != null && spec.hasConstraints()) {
                    synchronized (((ForegroundDispatcher) this.target).lock) {
                        ((ForegroundDispatcher) this.target).specs.put(com.bumptech.glide.e_2.t(spec), spec);
                        ForegroundDispatcher foregroundDispatcher = (ForegroundDispatcher) this.target;
                        WorkJob job = ConstraintListening.listen(foregroundDispatcher.constraintsTracker, spec, (TaskDispatcher) foregroundDispatcher.taskExecutor.dispatcher, foregroundDispatcher);
                        ((ForegroundDispatcher) this.target).jobs.put(com.bumptech.glide.e_2.t(spec), job);
                    }
                }
                break;
            }
            // Applies the mapper to argument under the DedupedMapping lock and posts the result
            // only when it differs from the current value.
            case 11:
                synchronized (((DedupedMapping) this.target).lock) {
                    Object mapped = ((DedupedMapping) this.target).mapper.apply(this.argument);
                    DedupedMapping mapping = (DedupedMapping) this.target;
                    Object current = mapping.currentValue;
                    // Trace: current null and mapped "a" posts "a"; current "a" and mapped "a"
                    // posts nothing; current "a" and mapped "b" posts "b". Current "a" and mapped
                    // null also posts, storing null; current null and mapped null posts nothing.
                    if (current == null && mapped != null) {
                        mapping.currentValue = mapped;
                        mapping.output.postValue(mapped);
                    } else if (current != null && !current.equals(mapped)) {
                        DedupedMapping mapping2 = (DedupedMapping) this.target;
                        mapping2.currentValue = mapped;
                        mapping2.output.postValue(mapped);
                    }
                }
                break;
            // Delegates to runAndRelease(), which advances the SerialQueue even when the task
            // throws.
            case 12:
                runAndRelease();
                break;
            // Decodes the image at the Uri in argument using the ContentResolver in target,
            // corrects its rotation, and posts the result as an ImageDecodedEvent.
            case 13: {
                Uri uri = (Uri) this.argument;
                ContentResolver contentResolver = (ContentResolver) this.target;
                try {
                    float rotation;
                    // The Uri is opened twice because reading the rotation consumes the first
                    // stream, and decoding needs a fresh stream from the start. Both streams are
                    // closed by try-with-resources.
                    try (InputStream rotationStream = contentResolver.openInputStream(uri)) {
                        rotation = MediaUtils.getRotation(rotationStream);
                    }
                    Bitmap decoded;
                    try (InputStream imageStream = contentResolver.openInputStream(uri)) {
                        decoded = BitmapFactory.decodeStream(imageStream);
                    }
                    // Any non-zero rotation (90, 180 or 270 degrees) is applied to the bitmap.
                    Bitmap adjusted = MediaUtils.adjust(rotation != 0.0f ? MediaUtils.rotate(decoded, rotation, false) : decoded, 0.0f);
                    // The event goes to the default EventChannel, so the receivers are whatever
                    // listens on that channel.
                    EventChannel eventChannel = EventChannel.getDefault();
                    ImageDecodedEvent event = new ImageDecodedEvent();
                    event.bitmap = adjusted;
                    eventChannel.post(event);
                } catch (IOException e8) {
                    // An IOException from either open or read is logged with its message only, and
                    // no event is posted.
                    Log.e("DecodeImageRunnable", "IOException " + e8.getMessage());
                }
                break;
            }
            // Registers a SwitchCallback, built with code 20 and the ScriptRequest's resultRef, as
            // a listener on the ResultFuture in target. Nothing waits here; the callback runs once
            // the future completes.
            case 14: {
                AtomicReference resultRef = ((ScriptRequest) this.argument).resultRef;
                SwitchCallback callback = new SwitchCallback(20, resultRef);
                InlineExecutor executor = InlineExecutor.INSTANCE;
                ((ResultFuture) this.target).addListener(callback, executor);
                break;
            }
            // Delegates to evaluateScript(), which caches whether evaluateJavascript is supported.
            case 15:
                evaluateScript();
                break;
            // Prepares the ComponentHost in argument. On the main thread, it re-posts this same
            // instance to the host's scheduler and returns, so the DelayedTask runs on a later
            // pass off the main thread, after prepare() has been called again.
            case 16:
                ((ComponentHost) this.argument).prepare();
                if (ThreadChecks.isMainThread()) {
                    ((ComponentHost) this.argument).getScheduler().post(this);
                } else {
                    // scheduledTime is cleared before execute(), and execute() runs only when the
                    // time was non-zero. A second run after the time has been cleared therefore
                    // does nothing.
                    boolean wasScheduled = ((DelayedTask) this.target).scheduledTime != 0L;
                    ((DelayedTask) this.target).scheduledTime = 0L;
                    if (wasScheduled) {
                        ((DelayedTask) this.target).execute();
                    }
                }
                break;
            // On the worker thread, asks the remote service in argument about the package of the
            // ReferrerConnection in target. A Bundle holding package_name is written to the parcel
            // and sent with transaction code 1.
            case 17: {
                ReferrerConnection connection = (ReferrerConnection) this.target;
                A_2 referrerService = (A_2) this.argument;
                MeasurementService service = (MeasurementService) connection.host.service;
                WorkerScheduler scheduler = service.scheduler;
                MeasurementService.requireInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                Bundle request = new Bundle();
                request.putString("package_name", connection.packageName);
                try {
                    RemoteProxy proxy = (y_2) referrerService;
                    Parcel data = proxy.obtainParcel();
                    x_2.c(data, request);
                    Parcel reply = proxy.transact(data, 1);
                    Bundle response = (Bundle) x_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    // A null reply bundle is logged as an error. Any exception during the call is
                    // logged with its message instead of propagating from the try.
                    if (response == null) {
                        MeasurementLog log = service.log;
                        MeasurementService.requireInitialized(log);
                        log.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e9) {
                    MeasurementLog log = service.log;
                    MeasurementService.requireInitialized(log);
                    String message = e9.getMessage();
                    log.error.logValue(message, "Exception occurred while retrieving the Install Referrer");
                }
                WorkerScheduler scheduler2 = service.scheduler;
                MeasurementService.requireInitialized(scheduler2);
                scheduler2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            // Delegates to initialize(), which throws IllegalStateException if it has already run
            // on the same service.
            case 18:
                initialize();
                break;
            // Sets or clears a conditional user property through the MeasurementBinder's core,
            // after checkReady().
            case 19: {
                MeasurementBinder binder = (MeasurementBinder) this.target;
                binder.core.checkReady();
                zzac property = (zzac) this.argument;
                Object value = property.Z.c();
                MeasurementCore core = binder.core;
                // A null value read from the property clears it, and any other value sets it. Both
                // paths need a non-null app id from the property, and both do nothing when
                // buildAppInfo returns null.
                if (value == null) {
                    core.getClass();
                    String appId = property.X;
                    Checks.checkNotNull(appId);
                    zzq appInfo = core.buildAppInfo(appId);
                    if (appInfo != null) {
                        core.clearConditionalProperty(property, appInfo);
                    }
                } else {
                    core.getClass();
                    String appId = property.X;
                    Checks.checkNotNull(appId);
                    zzq appInfo = core.buildAppInfo(appId);
                    if (appInfo != null) {
                        core.setConditionalProperty(property, appInfo);
                    }
                }
                break;
            }
            // Stores the string in target as the identity's tracked id.
            case 20: {
                BaseComponent frontend = (MeasurementFrontend) this.argument;
                AppIdentity identity = ((MeasurementService) frontend.service).getAppIdentity();
                String previous = identity.trackedId;
                String current = (String) this.target;
                // Tracking is reset only when a previous id existed and differs. For example, null
                // to "x" does not reset; "x" to "y" and "x" to null do reset; "x" to "x" does not.
                boolean changed = previous != null && !previous.equals(current);
                identity.trackedId = current;
                if (changed) {
                    ((MeasurementService) frontend.service).getAppIdentity().resetTracking();
                }
                break;
            }
            // Returns the current session id to the receiver in argument. The id is reported only
            // when the session-id flag is on, analytics-storage consent is granted, the session
            // has not expired by the clock, and the stored id is non-zero.
            case 21: {
                BaseComponent frontend = (MeasurementFrontend) this.target;
                SessionManager sessionManager = ((MeasurementService) frontend.service).sessionManager;
                MeasurementService.requireActive(sessionManager);
                ((N3_2) M3_2.Y.X.a()).getClass();
                MeasurementService sessionService = (MeasurementService) sessionManager.service;
                boolean enabled = sessionService.config.isFlagEnabled(null, MeasurementFlags.sessionIdEnabled);
                MeasurementLog log = sessionService.log;
                Long currentSessionId;
                // Every failing condition ends with currentSessionId as null, which is reported to
                // the receiver as null instead of throwing.
                if (enabled) {
                    MeasurementPrefs prefs = sessionService.prefs;
                    MeasurementService.requirePresent(prefs);
                    if (!prefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementService.requireInitialized(log);
                        log.warning.log("Analytics storage consent denied; will not get session id");
                        currentSessionId = null;
                    } else {
                        MeasurementService.requirePresent(prefs);
                        sessionService.clock.getClass();
                        if (!prefs.isSessionExpired(System.currentTimeMillis())) {
                            MeasurementService.requirePresent(prefs);
                            if (prefs.sessionId.get() != 0L) {
                                MeasurementService.requirePresent(prefs);
                                currentSessionId = prefs.sessionId.get();
                            } else {
                                currentSessionId = null;
                            }
                        } else {
                            currentSessionId = null;
                        }
                    }
                } else {
                    MeasurementService.requireInitialized(log);
                    log.warning.log("getSessionId has been disabled.");
                    currentSessionId = null;
                }
                MeasurementService frontendService = (MeasurementService) frontend.service;
                J_2 receiver = (J_2) this.argument;
                // A found id goes back through utils.returnLong. A null id goes through the
                // receiver directly, and a RemoteException from that call is logged.
                if (currentSessionId != null) {
                    MeasurementUtils utils = frontendService.utils;
                    MeasurementService.requirePresent(utils);
                    utils.returnLong(receiver, currentSessionId);
                } else {
                    try {
                        receiver.t(null);
                    } catch (RemoteException e10) {
                        MeasurementLog frontendLog = frontendService.log;
                        MeasurementService.requireInitialized(frontendLog);
                        frontendLog.error.logValue(e10, "getSessionId failed with exception");
                    }
                }
                break;
            }
            // Changes the measurement-enabled setting of the frontend in target to the Boolean in
            // argument, passing true as the second parameter.
            case 22:
                ((MeasurementFrontend) this.target).setMeasurementEnabled((Boolean) this.argument, true);
                break;
            // Sends the current screen to the connected measurement service, identified by the
            // app's package name.
            case 23: {
                ServiceClient client = (ServiceClient) this.target;
                MeasurementServiceApi serviceApi = client.service;
                MeasurementService service = (MeasurementService) client.owner;
                // With no service connection, the failure is only logged and the screen info is
                // dropped.
                if (serviceApi == null) {
                    MeasurementLog log = service.log;
                    MeasurementService.requireInitialized(log);
                    log.error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo screenInfo = (ScreenInfo) this.argument;
                        // A null ScreenInfo is sent as id 0 with null name and class.
                        if (screenInfo == null) {
                            serviceApi.setCurrentScreen(0L, null, null, service.context.getPackageName());
                        } else {
                            serviceApi.setCurrentScreen(screenInfo.id, screenInfo.name, screenInfo.className, service.context.getPackageName());
                        }
                        // onServiceUsed() runs only after setCurrentScreen returns without a
                        // RemoteException.
                        client.onServiceUsed();
                    } catch (RemoteException e11) {
                        MeasurementLog log = ((MeasurementService) client.owner).log;
                        MeasurementService.requireInitialized(log);
                        log.error.logValue(e11, "Failed to send current screen to the service");
                    }
                }
                break;
            }
            // Hands the disconnected ComponentName in argument to the static handler, together
            // with the client of the connection handler in target.
            case 24:
                ServiceClient.handleServiceDisconnected(((ServiceConnectionHandler) this.target).client, (ComponentName) this.argument);
                break;
            // Appends the Runnable in target to the core's pending tasks on the worker thread,
            // then runs the pending list. The list is created on first use.
            case 25: {
                MeasurementCore core = (MeasurementCore) this.argument;
                core.checkReady();
                core.getScheduler().checkOnWorkerThread();
                if (core.pendingTasks == null) {
                    core.pendingTasks = new ArrayList<>();
                }
                core.pendingTasks.add((Runnable) this.target);
                core.runPendingTasks();
                break;
            }
            // Installs the event interceptor in argument on the frontend of the service in target.
            case 26: {
                MeasurementFrontend frontend = ((AppMeasurementDynamiteService) this.target).g.frontend;
                MeasurementService.requireActive(frontend);
                c1 interceptor = (c1) this.argument;
                frontend.checkOnWorkerThread();
                frontend.checkInitialized();
                c1 currentInterceptor = frontend.eventInterceptor;
                // The same instance may be set again, and any instance may be set when none is
                // present. Trace: current A with new A passes; current null with new B sets B;
                // current A with new B, or with null, fails checkState, so this path cannot
                // replace or clear an existing interceptor.
                if (interceptor != currentInterceptor) {
                    Checks.checkState(currentInterceptor == null, "EventInterceptor already set.");
                }
                // Reached only when the state check passed or was not needed.
                frontend.eventInterceptor = interceptor;
                break;
            }
            // Delegates to deliverResult(), which calls the CompleteListener under the
            // registration lock.
            case 27:
                deliverResult();
                break;
            // Delegates to deliverError(), which requires the task to hold a non-null exception.
            case 28:
                deliverError();
                break;
            // Passes the task's result to the registration's SuccessListener under its lock. A
            // null listener means the result is neither read nor delivered.
            default:
                synchronized (((ListenerRegistration) this.target).lock) {
                    SuccessListener successListener = (SuccessListener) ((ListenerRegistration) this.target).listener;
                    if (successListener != null) {
                        successListener.onSuccess(((PendingTask) this.argument).getResult());
                    }
                }
                break;
        }
    }

    /**
     * Only kind 0 gets a custom string, made of the simple class name, a comma and the
     * ActionCallback's own string; every other kind uses Object.toString().
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return TaskRunnable.class.getSimpleName() + "," + (ActionCallback) this.target;
            default:
                return super.toString();
        }
    }

    /**
     * Note the order: the first object becomes argument and the third becomes target, the reverse
     * of the four-parameter constructor.
     */
    public TaskRunnable(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.argument = obj;
        this.target = obj2;
    }

    /**
     * Always builds a kind-17 job, with the connection as target and the remote service as
     * argument.
     */
    public TaskRunnable(ReferrerConnection connection, A_2 referrerService, ReferrerConnection unusedConnection) {
        this.kind = 17;
        this.target = connection;
        this.argument = referrerService;
    }

    /**
     * Here the first object becomes target and the second becomes argument; the boolean is not
     * stored.
     */
    public TaskRunnable(Object obj, Object obj2, int kind, boolean flag) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }
}
