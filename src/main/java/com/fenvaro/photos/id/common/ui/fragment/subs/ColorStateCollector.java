package com.fenvaro.photos.id.common.ui.fragment.subs;

import N8.o_2;

import app.editor.adapters.BackgroundColorAdapter;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;

import ya.h_2;

public final class ColorStateCollector implements h_2 {
    public final EditorBackgroundSubFragment.BackgroundTabFragment fragment;
    public final BackgroundColorAdapter adapter;

    public ColorStateCollector(BackgroundColorAdapter adapter, EditorBackgroundSubFragment.BackgroundTabFragment fragment) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    /**
     * The fragment copy is stored as well as the adapter's, because a later reset reapplies the
     * fragment's stored color.
     */
    @Override
    public final Object c(Object value, R8.c_2 continuation) {
        BackgroundColor color = (BackgroundColor) value;
        this.fragment.selectedColor = color;
        this.adapter.setSelectedColor(color);
        return o_2.a;
    }
}
