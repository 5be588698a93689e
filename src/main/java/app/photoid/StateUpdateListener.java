/*
 * Turns install-session events into InstallState values for every StateUpdater registered on one
 * AddonManager. Events whose session id differs from the manager's are dropped. Type 2 publishes a
 * progress percentage, type 5 marks the manager installed, builds the add-on instance and
 * publishes a ready state, type 6 publishes a failure at the INSTALL stage, and type 7 resets to
 * idle. Any other type changes nothing. Every listener loop runs while holding the manager's
 * monitor.
 */
package app.photoid;

import X4.StateUpdater;
import X4.p_2;
import install.FailureState;
import install.IdleState;
import install.InstallStage;
import install.InstallState;
import install.ProgressState;
import install.ReadyState;
import ya.Z_2;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

public final class StateUpdateListener implements H6.a_2 {

    public final AddonManager component;
    public final Context context;

    public StateUpdateListener(AddonManager component, Context context) {
        this.component = component;
        this.context = context;
    }

    @Override
    public final void onStateUpdate(Object event) {
        AddonManager component = this.component;
        Context context = this.context;
        J6.c_2 ev = (J6.c_2) event;

        // The comparison is done before reading the type, so foreign events never reach listeners
        // or the installed flag.
        if (ev.a != component.sessionId) {
            return;
        }

        int type = ev.b;

        // The nested checks test types 7, 6 and 5 in turn. Only type 2 falls through past this
        // block to the progress code.
        if (type != 2) {
            if (type != 5) {
                if (type != 6) {
                    if (type != 7) {
                        return;
                    }

                    synchronized (component) {
                        // The listener list is cast unchecked, so any element that is not a
                        // StateUpdater fails here with ClassCastException.
                        for (StateUpdater updater : (ArrayList<StateUpdater>) component.listeners) {
                            Z_2 categoryState = updater.state.categoryState;
                            Object current;

                            // retry until the state is swapped
                            do {
                                Object next;
                                current = next = categoryState.j();
                                InstallState value = (InstallState) next;
                            } while (!categoryState.i(current, IdleState.INSTANCE));
                        }
                    }

                    return;
                }

                synchronized (component) {
                    for (StateUpdater updater : (ArrayList<StateUpdater>) component.listeners) {
                        updater.update(new FailureState(context, InstallStage.INSTALL));
                    }
                }

                return;
            }

            // Set before the lock is taken, so it is already true while the listeners are being
            // updated.
            component.installed = true;

            synchronized (component) {
                for (StateUpdater updater : (ArrayList<StateUpdater>) component.listeners) {
                    p_2 viewModel = updater.state;
                    AddonManager factory = viewModel.addonComponent;
                    Application application = viewModel.getApplication();
                    V1.g dispatcher = viewModel.listenerHandle;
                    // Throws NullPointerException at this point if the view model has no add-on
                    // manager, before the static createInstance call.
                    factory.getClass();

                    // Each listener's view model gets its own instance, built from that view
                    // model's application and handle.
                    viewModel.addonInstance = AddonManager.createInstance(application, dispatcher);

                    Z_2 categoryState = viewModel.categoryState;
                    Object current;

                    // The ReadyState is created inside the loop condition, so each retry builds a
                    // fresh one from the application.
                    do {
                        Object next;
                        current = next = categoryState.j();
                        InstallState value = (InstallState) next;
                    } while (!categoryState.i(
                            current,
                            new ReadyState(viewModel.getApplication())
                    ));
                }
            }

            return;
        }

        long total = ev.e;
        long done = ev.d;

        // A zero or negative total skips the division entirely and publishes nothing.
        if (total > 0L) {
            // Multiplies before dividing so integer division keeps precision. For example, 512
            // done of 2048 gives 51200 / 2048 = 25, whereas 512 / 2048 * 100 would give 0.
            long percent = done * 100 / total;

            synchronized (component) {
                for (StateUpdater updater : (ArrayList<StateUpdater>) component.listeners) {
                    // The value is not clamped, so 3000 done of 2000 total would publish 150.
                    int progress = (int) percent;
                    Z_2 categoryState = updater.state.categoryState;
                    Object current;

                    do {
                        Object next;
                        current = next = categoryState.j();
                        InstallState value = (InstallState) next;
                    } while (!categoryState.i(
                            current,
                            new ProgressState(progress)
                    ));
                }
            }
        }
    }
}
