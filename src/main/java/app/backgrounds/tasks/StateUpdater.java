package app.backgrounds.tasks;

import app.cloth.ClothUiState;

public final class StateUpdater {

    public final AutoClothViewModel viewModel;
    public StateUpdater(AutoClothViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // 尝试更新状态
    public final void update(ClothUiState state) {
        ya.Z_2 categoryState = this.viewModel.categoryState;
        Object current;
        // The loop ends only once the call with the value just read returns true.
        do {
            current = categoryState.j();
        } while (!categoryState.i(current, state));
    }
}
