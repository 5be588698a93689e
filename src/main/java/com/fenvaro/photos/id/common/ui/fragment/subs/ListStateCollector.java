package com.fenvaro.photos.id.common.ui.fragment.subs;

import N8.o_2;

import app.editor.adapters.BackgroundColorAdapter;

import java.util.ArrayList;
import java.util.List;

import ya.h_2;

public final class ListStateCollector implements h_2 {
    public final BackgroundColorAdapter adapter;

    public ListStateCollector(BackgroundColorAdapter backgroundColorAdapter) {
        this.adapter = backgroundColorAdapter;
    }

    /**
     * Replaces the adapter's contents in place: the adapter keeps its own list object, an empty
     * value clears it, and every row is redrawn.
     */
    @Override
    public final Object c(Object value, R8.c_2 continuation) {
        List list = (List) value;
        BackgroundColorAdapter backgroundColorAdapter = this.adapter;
        ArrayList colors = backgroundColorAdapter.colors;
        colors.clear();
        colors.addAll(list);
        backgroundColorAdapter.notifyDataSetChanged();
        return o_2.a;
    }
}
