/*
 * Callback that reacts to nothing: onStart, onEvent and onMetrics are overridden with empty bodies
 * for every kind. It can fill a slot that requires a Callback without triggering any behaviour,
 * and its stored kind changes nothing.
 */
package app.callbacks;

import app.capture.Callback;
import app.capture.Event;

import gallery.util.MediaUtils;

public final class EmptyCallback extends Callback {
    public final int kind;

    public EmptyCallback(int kind) {
        this.kind = kind;
    }

    private void ignoreEvent(int eventType, Event event) {
    }

    private void ignoreMetrics(int eventType, MediaUtils metrics) {
    }

    private void ignoreTick(int eventType) {
    }

    @Override
    public final void onStart(int eventType) {
        switch (kind) {
        }
    }

    @Override
    public final void onEvent(int eventType, Event event) {
        int currentKind = this.kind;
    }

    @Override
    public final void onMetrics(int eventType, MediaUtils metrics) {
        int currentKind = this.kind;
    }
}
