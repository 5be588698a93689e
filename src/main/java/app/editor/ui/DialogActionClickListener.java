/*
 * Dispatches dialog button clicks by the type fixed at construction and casts the stored object to
 * the receiver that type expects. Type 0 starts installing the clothes add-on module when it is
 * missing and then calls c0 on the clothes panel. Type 1 forwards to FeedbackActivity. Type 2 asks
 * the app update service to complete an update for the app's package. Any other type finishes the
 * presenter's activity. Types 2 and above also dismiss the dialog. An object of the wrong class
 * fails with a ClassCastException.
 */
package app.editor.ui;

import android.content.DialogInterface;
import android.util.Log;

import addon.AddonComponent;

import app.backgrounds.tasks.AutoClothViewModel;
import app.camera.MultiPurposeHelper;
import app.promo.DialogPresenter;
import play.install.InstallException;
import play.service.PlayLogger;
import play.service.ServiceBinder;

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment;
import com.google.android.gms.internal.measurement.c1;

import java.util.ArrayList;
import java.util.List;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import flow.MutableStateValue;

import queue.ListenerQueue;

import runner.MainThreadExecutor;

import state.PendingClothState;

import tasks.CompleteListenerEntry;
import tasks.ListenerEntry;
import tasks.MainExecutors;
import tasks.PendingTask;
import tasks.TaskSource;

final public class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final Object o;
    public final int type;

    public DialogActionClickListener(int i, Object obj) {
        this.type = i;
        this.o = obj;
    }

    @Override
    final public void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        Object obj = this.o;
        switch (i2) {
            case 0:
                List categories = EditorClothesSubFragment.categories;
                EditorClothesSubFragment clothesSubFragment = (EditorClothesSubFragment) obj;
                AutoClothViewModel viewModel = clothesSubFragment.viewModel();
                AddonComponent component = viewModel.addonComponent;
                // Install is requested only when the add-on is not installed; c0 runs either way.
                if (!component.installed) {
                    // Atomically replace the current state with a pending one
                    MutableStateValue switchMapped;
                    Object current;
                    // Compare-and-set loop: it rereads the state and retries until the swap
                    // succeeds, so the pending state replaces whatever value is current even under
                    // concurrent changes.
                    do {
                        switchMapped = viewModel.categoryState;
                        current = switchMapped.getValue();
                    } while (!switchMapped.compareAndSet(current, new PendingClothState(viewModel.getApplication())));
                    // The install request lists only this add-on's module name.
                    c1 request = new c1(7);
                    ((ArrayList) request.Y).add(component.moduleName);
                    MultiPurposeHelper multiPurposeHelper = new MultiPurposeHelper(request);
                    PendingTask task = (PendingTask) component.installManager.startInstall(multiPurposeHelper);
                    MainThreadExecutor executor = MainExecutors.main;
                    // Success, failure and completion listeners are added in that order, each on
                    // the main-thread executor, with a flush after each add.
                    ListenerEntry successEntry = new ListenerEntry(executor, component.successListener);
                    ListenerQueue queue = task.listeners;
                    queue.add(successEntry);
                    task.flushListeners();
                    queue.add(new ListenerEntry(executor, component.failureListener));
                    task.flushListeners();
                    queue.add(new CompleteListenerEntry(executor, component.completeListener));
                    task.flushListeners();
                }
                clothesSubFragment.c0();
                return;
            case 1:
                FeedbackActivity.onActivityDialogClick((FeedbackActivity) obj, dialogInterface, i);
                return;
            case 2:
                com.google.android.play.core.appupdate.e_2 updateManager = (com.google.android.play.core.appupdate.e_2) obj;
                String packageName = updateManager.c.getPackageName();
                com.google.android.play.core.appupdate.j_2 updateService = updateManager.a;
                final ServiceBinder binder = updateService.a;
                // With no bound service, error -9 is logged when the PlayCore tag allows error
                // level, and an InstallException(-9) is set on a new PendingTask.
                if (binder == null) {
                    Object[] objArr = {-9};
                    final PlayLogger logger = com.google.android.play.core.appupdate.j_2.e;
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", objArr));
                    }
                    InstallException installException = new InstallException(-9);
                    new PendingTask().setException(installException);
                } else {
                    Object[] objArr2 = {packageName};
                    PlayLogger logger2 = com.google.android.play.core.appupdate.j_2.e;
                    logger2.info("completeUpdate(%s)", objArr2);
                    TaskSource taskSource = new TaskSource();
                    final com.google.android.play.core.appupdate.f_2 updateRunnable = new com.google.android.play.core.appupdate.f_2(updateService, taskSource, taskSource, packageName, 1);
                    // The update step is wrapped in another f_2 with the binder and posted to the
                    // binder's handler, so it runs on that handler's thread rather than in the
                    // click.
                    binder.handler().post(new com.google.android.play.core.appupdate.f_2(binder, taskSource, taskSource, updateRunnable, 2));
                }
                // The dialog is dismissed whether or not the service was bound.
                dialogInterface.dismiss();
                return;
            default:
                ((DialogPresenter) obj).finishActivity();
                dialogInterface.dismiss();
                return;
        }
    }
}
