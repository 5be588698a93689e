/*
 * Flow collector for editor events. When a reset effect is applied, it restores the adapter's
 * highlighted color from the fragment's selectedColor, which ColorStateCollector keeps up to date.
 * This keeps the list selection in sync with the last chosen color after a reset.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.editor.adapters.BackgroundColorAdapter;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;

import app.backgrounds.tasks.ApplyItemRequest;
import app.backgrounds.tasks.EditorEvent;
import app.backgrounds.tasks.ResetEffect;

import java.util.Objects;

import kotlinx.coroutines.flow.FlowCollector;

public final class SelectionStateCollector implements FlowCollector {
    public final BackgroundColorAdapter adapter;
    public final EditorBackgroundSubFragment.BackgroundTabFragment fragment;

    public SelectionStateCollector(BackgroundColorAdapter adapter, EditorBackgroundSubFragment.BackgroundTabFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        EditorEvent event = (EditorEvent)value;
        // Any other event, and any apply request whose effect is not ResetEffect, is ignored.
        if (event instanceof ApplyItemRequest &&
                Objects.equals(((ApplyItemRequest)event).effect, ResetEffect.INSTANCE)) {
            // Passed on as it is. It is still null if no color has been collected for this
            // fragment yet.
            BackgroundColor selectedColor = this.fragment.selectedColor;
            this.adapter.setSelectedColor(selectedColor);
        }
        return Unit.INSTANCE;
    }
}
