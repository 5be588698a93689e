package app.editor.ui;

import util.ReflectUtils;

import app.adapter.MultiAdapter;
import app.backgrounds.tasks.EditorEffect;
import app.backgrounds.tasks.EditorViewModel;
import app.callbacks.ConfigurableHolder;
import app.coroutine.DataStoreFactoryProvider;
import app.photo.ui.LazyOwnerProducer;
import app.portrait.factories.ProviderSupplier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvaro.photos.id.common.ui.widget.ColorPickerView;
import com.fenvaro.photos.id.common.ui.widget.ColorWheelView;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import producers.OwnerProducer;

import runner.PhotoTaskRunner;

/**
 * Shows a color wheel and picker. initColor seeds the wheel, and acceptor is passed to the accept
 * task when a confirm button is pressed.
 */
public final class ColorPickerFragment extends Fragment {
    public final EditorEffect acceptor;
    public final int initColor;
    public final ConfigurableHolder viewModel;

    public ColorPickerFragment(int i, EditorEffect effect) {
        this.initColor = i;
        this.acceptor = effect;
        OwnerProducer ownerProducer = new OwnerProducer(6, this);
        // LazyThreadSafetyMode.NONE does no locking, so this lazy must only be touched from one
        // thread.
        Lazy ownerLazy = ReflectUtils.lazy(LazyThreadSafetyMode.NONE, new DataStoreFactoryProvider(8, ownerProducer));
        // All three producers share one ownerLazy, so they resolve against the same owner
        // instance.
        this.viewModel = PhotoTaskRunner.createViewModelLazy(this, Reflection.factory.b(EditorViewModel.class),
                new LazyOwnerProducer(ownerLazy, 6), new LazyOwnerProducer(ownerLazy, 7),
                new ProviderSupplier(this, 3, ownerLazy));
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
        final ColorPickerView colorPickerView = (ColorPickerView) view.findViewById(2131296631);
        final ColorWheelView colorWheelView = (ColorWheelView) view.findViewById(2131296632);
        // The wheel reports to the picker, and the picker reports to this fragment through its
        // change listener.
        colorWheelView.setOnColorWheelListener(colorPickerView);
        colorPickerView.setOnColorChangedListener(new MultiAdapter(17, this));
        // This runs after both listeners are wired, so any notification it triggers reaches them.
        colorWheelView.setInitColor(this.initColor);
    }
}
