/*
 * Flow collector that replaces the adapter's whole color list with each emitted list and redraws
 * it.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.editor.adapters.BackgroundColorAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

public final class ListStateCollector implements FlowCollector {
    public final BackgroundColorAdapter adapter;

    public ListStateCollector(BackgroundColorAdapter backgroundColorAdapter) {
        this.adapter = backgroundColorAdapter;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        List list = (List) value;
        BackgroundColorAdapter backgroundColorAdapter = this.adapter;
        ArrayList colors = backgroundColorAdapter.colors;
        // Clearing and refilling keeps the adapter's own list object. An empty emission leaves the
        // adapter with no colors.
        colors.clear();
        colors.addAll(list);
        // Every row is redrawn, because no per-item change is worked out.
        backgroundColorAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
