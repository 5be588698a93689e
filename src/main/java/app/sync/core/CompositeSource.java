/*
 * Builds keyframe animations for a shape's start, end and offset from a ShapeModel, registers them
 * on the given layer and relays a value change in any of the three to its own listeners. It copies
 * the model's type and hidden flag at construction; setContents does nothing.
 */
package app.sync.core;

import java.util.ArrayList;
import java.util.List;

import animation.BaseAnimation;
import animation.CutoutKeyListener;
import animation.KeyframeAnimation;
import layer.BaseLayer;
import model.ShapeModel;

public final class CompositeSource implements Content, CutoutKeyListener {

    public final int type;

    public final KeyframeAnimation start;

    public final KeyframeAnimation end;

    public final KeyframeAnimation offset;

    public final boolean hidden;

    public final ArrayList listeners = new ArrayList();

    public CompositeSource(BaseLayer layer, ShapeModel model) {
        BaseAnimation startAnimation;
        BaseAnimation endAnimation;
        BaseAnimation offsetAnimation;
        this.hidden = model.hidden;
        this.type = model.type;
        // createAnimation's result is cast, so a model value that yields another BaseAnimation
        // type throws ClassCastException here.
        startAnimation = model.start.createAnimation();
        KeyframeAnimation startKeyframes = (KeyframeAnimation) startAnimation;
        this.start = startKeyframes;
        endAnimation = model.end.createAnimation();
        this.end = (KeyframeAnimation) endAnimation;
        offsetAnimation = model.offset.createAnimation();
        this.offset = (KeyframeAnimation) offsetAnimation;
        layer.addAnimation(startKeyframes);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        startKeyframes.addListener(this);
        endAnimation.addListener(this);
        offsetAnimation.addListener(this);
    }

    public final void addListener(CutoutKeyListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void onValueChanged() {
        // The size is read on each pass, so a listener added during the loop is called in the same
        // round; a listener added twice is called twice.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((CutoutKeyListener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List list, List list2) {
    }
}
