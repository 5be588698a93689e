/*
 * Replaces AutoClothViewModel.categoryState with a given InstallState.
 */
package app.backgrounds.tasks;

import install.InstallState;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdater {

    public final AutoClothViewModel viewModel;
    public StateUpdater(AutoClothViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // 尝试更新状态
    public final void update(InstallState state) {
        MutableStateFlow<InstallState> categoryState = this.viewModel.categoryState;
        Object current;
        // Retries whenever another writer changes the value between getValue and compareAndSet, so
        // on return the given state has been set.
        do {
            current = categoryState.getValue();
        } while (!categoryState.compareAndSet((InstallState) current, state));
    }
}
