package app.editor.ui;

import callback.FragmentCallback;
import app.backgrounds.tasks.ApplyItemRequest;
import app.backgrounds.tasks.EditorEffect;
import app.backgrounds.tasks.IdleState;
import app.backgrounds.tasks.EditorViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.fenvaro.photos.id.common.ui.widget.ColorPickerView;
import com.fenvaro.photos.id.common.ui.widget.ColorWheelView;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Shows a color wheel and picker. initColor seeds the wheel, and acceptor is passed to the accept
 * task when a confirm button is pressed.
 */
public final class ColorPickerFragment extends Fragment {
    public final EditorEffect acceptor;
    public final int initColor;
    public final Lazy<EditorViewModel> viewModel;

    public ColorPickerFragment(int i, EditorEffect effect) {
        this.initColor = i;
        this.acceptor = effect;
        // The editor's view model: the picker is a panel of the screen that adds it (its parent).
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EditorViewModel.class),
                () -> requireParentFragment().getViewModelStore(), () -> requireParentFragment().getDefaultViewModelCreationExtras(),
                () -> requireParentFragment().getDefaultViewModelProviderFactory());
    }

    /** What the chosen colour is for: the background (ResetEffect) or the border (ShowErrorEffect). */
    public final EditorEffect getColorTarget() {
        return acceptor;
    }

    /**
     * Closed without its buttons (back), the picker leaves the editor's event state idle: the
     * state keeps only a changed value, so the request that opened it would not open it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.getValue().defaultState.compareAndSet(new ApplyItemRequest(acceptor), IdleState.INSTANCE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return layoutInflater.inflate(2131492985, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.setOnTouchListener(new MediaPagerAdapter());
        View findViewById = view.findViewById(2131296517);
        View findViewById2 = view.findViewById(2131296518);
        // The two buttons differ only in the flag the accept task gets: 0 passes false and 1
        // passes true.
        findViewById.setOnClickListener(new ConfirmClickListener(this, 0));
        findViewById2.setOnClickListener(new ConfirmClickListener(this, 1));
        final ColorPickerView colorPickerView = view.findViewById(2131296631);
        final ColorWheelView colorWheelView = view.findViewById(2131296632);
        // The wheel reports to the picker, and the picker reports to this fragment through its
        // change listener.
        colorWheelView.setOnColorWheelListener(colorPickerView);
        colorPickerView.setOnColorChangedListener(new FragmentCallback(this));
        // This runs after both listeners are wired, so any notification it triggers reaches them.
        colorWheelView.setInitColor(this.initColor);
    }
}
