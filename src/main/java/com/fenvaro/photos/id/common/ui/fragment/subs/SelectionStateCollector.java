package com.fenvaro.photos.id.common.ui.fragment.subs;

import N8.o_2;

import app.editor.adapters.BackgroundColorAdapter;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;

import app.backgrounds.tasks.EditorEvent;
import events.EffectEvent;
import app.backgrounds.tasks.ResetEffect;

import java.util.Objects;

import ya.h_2;

public final class SelectionStateCollector implements h_2 {
    public final BackgroundColorAdapter adapter;
    public final EditorBackgroundSubFragment.BackgroundTabFragment fragment;

    public SelectionStateCollector(BackgroundColorAdapter adapter, EditorBackgroundSubFragment.BackgroundTabFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    /**
     * Only a reset effect restores the selection; every other event is ignored.
     */
    @Override
    public final Object c(Object value, R8.c_2 continuation) {
        EditorEvent event = (EditorEvent)value;
        if (event instanceof EffectEvent &&
                Objects.equals(((EffectEvent)event).effect, ResetEffect.INSTANCE)) {
            BackgroundColor selectedColor = this.fragment.selectedColor;
            // The adapter falls back to the last color the color collector stored on the fragment,
            // which may be null if none arrived yet.
            this.adapter.setSelectedColor(selectedColor);
        }
        return o_2.a;
    }
}
