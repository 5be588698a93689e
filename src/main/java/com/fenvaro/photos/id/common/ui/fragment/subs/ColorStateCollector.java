/*
 * Flow collector that keeps the selected color in step between the fragment and the adapter. For
 * each emitted BackgroundColor, it stores the color in the fragment's selectedColor and then hands
 * the same color to the adapter's selection.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.editor.adapters.BackgroundColorAdapter;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;

import kotlinx.coroutines.flow.FlowCollector;

public final class ColorStateCollector implements FlowCollector {
    public final EditorBackgroundSubFragment.BackgroundTabFragment fragment;
    public final BackgroundColorAdapter adapter;

    public ColorStateCollector(BackgroundColorAdapter adapter, EditorBackgroundSubFragment.BackgroundTabFragment fragment) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than a
        // BackgroundColor.
        BackgroundColor color = (BackgroundColor) value;
        this.fragment.selectedColor = color;
        this.adapter.setSelectedColor(color);
        // Returns Unit without suspending, so the flow moves to its next value at once.
        return Unit.INSTANCE;
    }
}
