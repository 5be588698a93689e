/*
 * Converts each property of a transform description (anchor, position, scale, rotation, skew, skew
 * angle and three opacity values) into an animation object held in an Object-typed field, and
 * composes their current values into one android Matrix. After construction, addAnimationsTo and
 * addListener hook the same animations into a layer and a listener, while applyPropertyCallback
 * can hand a callback to an animation or create a missing one on demand. computeMatrix and
 * getMatrix both reset and return the single matrix field, so each call overwrites the result of
 * the previous one. The skew path reuses a nine-float buffer and three helper matrices on every
 * call.
 */
package app.animation.transform;

import K6.t_2;

import V1.c_2;

import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.camera.view.ScreenFlashView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.w;
import com.fenvaro.photos.id.common.ui.widget.CameraFaceView;

import e2.i_2;
import e2.o_2;
import e2.q_2;

import h2.b_2;
import h2.d_2;
import h2.e_2;

import java.util.Collections;

public final class AnimatableTransform {
    public Object anchorPoint;
    public Object endOpacity;
    public final Object matrix;
    /**
     * Scratch array of nine floats that computeMatrix fills in Matrix.setValues order, a row-major
     * 3x3, once for each helper matrix.
     */
    public final Object matrixValues;
    public Object opacity;
    public Object position;
    public Object rotation;
    /**
     * In computeMatrix this holds the rotation onto the skew axis.
     */
    public final Object rotationMatrix;
    public Object scale;
    public Object skew;
    public Object skewAngle;
    /**
     * In computeMatrix this first holds the rotation back off the skew axis, then the full rotate,
     * skew, rotate-back product that is pre-concatenated into the result.
     */
    public final Object skewAxisMatrix;
    public final Object skewMatrix;
    public Object startOpacity;

    /**
     * Each property comes from one field of the description and is turned into an animation via
     * B0(); a null source leaves the property null, which later methods treat as absent.
     */
    public AnimatableTransform(d_2 transform) {
        matrix = new Matrix();
        t_2 anchorValue = transform.a;
        this.anchorPoint = anchorValue == null ? null : anchorValue.B0();
        e_2 positionValue = transform.b;
        this.position = positionValue == null ? null : positionValue.B0();
        h2.a_2 scaleValue = transform.c;
        this.scale = scaleValue == null ? null : scaleValue.B0();
        b_2 rotationValue = transform.d;
        this.rotation = rotationValue == null ? null : rotationValue.B0();
        b_2 skewValue = transform.f;
        i_2 skewAnimation;
        if (skewValue == null) {
            skewAnimation = null;
        } else {
            skewAnimation = (i_2) skewValue.B0();
        }
        skew = skewAnimation;
        // The skew matrices are allocated either way, since a skew callback can add skew later.
        if (skewAnimation != null) {
            rotationMatrix = new Matrix();
            skewMatrix = new Matrix();
            this.skewAxisMatrix = new Matrix();
            matrixValues = new float[9];
        } else {
            rotationMatrix = new Matrix();
            skewMatrix = new Matrix();
            this.skewAxisMatrix = new Matrix();
            matrixValues = new float[9];
        }
        b_2 skewAngleValue = transform.g;
        skewAngle = skewAngleValue == null ? null : (i_2) skewAngleValue.B0();
        h2.a_2 opacityValue = transform.e;
        // Unlike the other properties, opacity is not assigned when its source is null, so it
        // keeps the field's default null.
        if (opacityValue != null) {
            opacity = opacityValue.B0();
        }
        b_2 startOpacityValue = transform.h;
        if (startOpacityValue != null) {
            startOpacity = startOpacityValue.B0();
        } else {
            startOpacity = null;
        }
        b_2 endOpacityValue = transform.i;
        if (endOpacityValue != null) {
            endOpacity = endOpacityValue.B0();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Passes all nine fields, null ones included, to the layer in the same order addListener uses:
     * the three opacities, then anchor, position, scale, rotation, skew and skew angle.
     */
    public void addAnimationsTo(j2.b_2 layer) {
        layer.e((e2.e_2) opacity);
        layer.e((e2.e_2) startOpacity);
        layer.e((e2.e_2) endOpacity);
        layer.e((e2.e_2) anchorPoint);
        layer.e((e2.e_2) position);
        layer.e((e2.e_2) scale);
        layer.e((e2.e_2) rotation);
        layer.e((i_2) skew);
        layer.e((i_2) skewAngle);
    }

    /**
     * Null properties are skipped, and applyPropertyCallback never attaches listeners, so an
     * animation it creates after this call does not get this listener.
     */
    public void addListener(e2.a_2 listener) {
        e2.e_2 opacityAnimation = (e2.e_2) this.opacity;
        if (opacityAnimation != null) {
            opacityAnimation.a(listener);
        }
        e2.e_2 startOpacityAnimation = (e2.e_2) this.startOpacity;
        if (startOpacityAnimation != null) {
            startOpacityAnimation.a(listener);
        }
        e2.e_2 endOpacityAnimation = (e2.e_2) this.endOpacity;
        if (endOpacityAnimation != null) {
            endOpacityAnimation.a(listener);
        }
        e2.e_2 anchorAnimation = (e2.e_2) this.anchorPoint;
        if (anchorAnimation != null) {
            anchorAnimation.a(listener);
        }
        e2.e_2 positionAnimation = (e2.e_2) this.position;
        if (positionAnimation != null) {
            positionAnimation.a(listener);
        }
        e2.e_2 scaleAnimation = (e2.e_2) this.scale;
        if (scaleAnimation != null) {
            scaleAnimation.a(listener);
        }
        e2.e_2 rotationAnimation = (e2.e_2) this.rotation;
        if (rotationAnimation != null) {
            rotationAnimation.a(listener);
        }
        e2.e_2 skewAnimation = (i_2) this.skew;
        if (skewAnimation != null) {
            skewAnimation.a(listener);
        }
        e2.e_2 skewAngleAnimation = (i_2) this.skewAngle;
        if (skewAngleAnimation != null) {
            skewAngleAnimation.a(listener);
        }
    }

    /**
     * Matches the property key by reference against known keys. An existing animation is handed
     * the callback via k(); a missing one is replaced by a new q_2 built from the callback and a
     * default value, such as the origin for anchor and position or 0 for rotation. Returns false
     * only when the key matches none of the handled cases.
     */
    public boolean applyPropertyCallback(ColorFilter property, c_2 callback) {
        if ((Object) property == w.a) {
            e2.e_2 anchorAnimation = (e2.e_2) this.anchorPoint;
            if (anchorAnimation == null) {
                this.anchorPoint = new q_2(callback, new PointF());
            } else {
                anchorAnimation.k(callback);
            }
        } else if ((Object) property == w.b) {
            e2.e_2 positionAnimation = (e2.e_2) this.position;
            if (positionAnimation == null) {
                this.position = new q_2(callback, new PointF());
            } else {
                positionAnimation.k(callback);
            }
        } else {
            // The two split-position keys only act when position is an o_2: the callback replaces
            // its m or n field and the method returns at once; otherwise the key falls through to
            // the later comparisons.
            if ((Object) property == w.c) {
                e2.e_2 positionAnimation = (e2.e_2) this.position;
                if (positionAnimation instanceof o_2) {
                    o_2 splitPosition = (o_2) positionAnimation;
                    c_2 previousCallback = splitPosition.m;
                    splitPosition.m = callback;
                    return true;
                }
            }
            if ((Object) property == w.d) {
                e2.e_2 positionAnimation = (e2.e_2) this.position;
                if (positionAnimation instanceof o_2) {
                    o_2 splitPosition = (o_2) positionAnimation;
                    c_2 previousCallback = splitPosition.n;
                    splitPosition.n = callback;
                    return true;
                }
            }
            if ((Object) property == w.j) {
                e2.e_2 scaleAnimation = (e2.e_2) this.scale;
                if (scaleAnimation == null) {
                    this.scale = new q_2(callback, new o2.c_2());
                } else {
                    scaleAnimation.k(callback);
                }
            } else if ((Object) property == w.k) {
                e2.e_2 rotationAnimation = (e2.e_2) this.rotation;
                if (rotationAnimation == null) {
                    this.rotation = new q_2(callback, 0.0F);
                } else {
                    rotationAnimation.k(callback);
                }
            } else if ((Object) property == Integer.valueOf(3)) {
                e2.e_2 opacityAnimation = (e2.e_2) this.opacity;
                if (opacityAnimation == null) {
                    this.opacity = new q_2(callback, 100);
                } else {
                    opacityAnimation.k(callback);
                }
            } else if ((Object) property == w.x) {
                e2.e_2 startOpacityAnimation = (e2.e_2) this.startOpacity;
                if (startOpacityAnimation == null) {
                    this.startOpacity = new q_2(callback, 100.0F);
                } else {
                    startOpacityAnimation.k(callback);
                }
            } else if ((Object) property == w.y) {
                e2.e_2 endOpacityAnimation = (e2.e_2) this.endOpacity;
                if (endOpacityAnimation == null) {
                    this.endOpacity = new q_2(callback, 100.0F);
                } else {
                    endOpacityAnimation.k(callback);
                }
            } else if ((Object) property == w.l) {
                // A missing skew or skew angle is first created as an i_2 holding a single value
                // of 0, so the callback is always applied via k() on an i_2.
                if ((i_2) skew == null) {
                    skew = new i_2(Collections.singletonList(new o2.a_2(Float.valueOf(0.0F))));
                }
                ((i_2) skew).k(callback);
            } else {
                if ((Object) property != w.m) {
                    return false;
                }
                if ((i_2) skewAngle == null) {
                    skewAngle = new i_2(Collections.singletonList(new o2.a_2(Float.valueOf(0.0F))));
                }
                ((i_2) skewAngle).k(callback);
            }
        }
        return true;
    }

    /**
     * Requires matrixValues, which the transform constructor always allocates.
     */
    public final void resetMatrixValues() {
        // computeMatrix writes only the entries each helper matrix needs, so every slot is cleared
        // to keep values from the previous helper out of the next one.
        for (int i = 0; i < 9; i++) {
            ((float[]) this.matrixValues)[i] = 0.0f;
        }
    }

    /**
     * Built with pre-multiplications, so a point is transformed in reverse call order: moved by
     * minus the anchor, scaled, skewed, rotated, then moved by the position. Example: position
     * (10,20), anchor (5,5), scale (2,2), no rotation or skew maps the point (5,5) to (0,0), keeps
     * it there when scaled, then ends at (10,20).
     */
    public Matrix computeMatrix() {
        Matrix result = (Matrix) matrix;
        result.reset();
        e2.e_2 positionAnimation = (e2.e_2) this.position;
        if (positionAnimation != null) {
            PointF point = (PointF) positionAnimation.f();
            if (point != null) {
                float x = point.x;
                // Zero translations and rotations and unit scales are skipped; applying them would
                // leave the matrix unchanged.
                if (x != 0.0F || point.y != 0.0F) {
                    result.preTranslate(x, point.y);
                }
            }
        }
        e2.e_2 rotationAnimation = (e2.e_2) this.rotation;
        if (rotationAnimation != null) {
            float floatValue;
            // Rotation is read through f() when it is a q_2 and through i_2.l() otherwise.
            if (rotationAnimation instanceof q_2) {
                floatValue = (Float) rotationAnimation.f();
            } else {
                floatValue = ((i_2) rotationAnimation).l();
            }
            if (floatValue != 0.0F) {
                result.preRotate(floatValue);
            }
        }
        i_2 skewAnimation = (i_2) this.skew;
        if (skewAnimation != null) {
            i_2 angleAnimation = (i_2) this.skewAngle;
            float cos;
            // cos and sin are taken of (90 − skew angle) degrees; with no angle animation they
            // default to 0 and 1, the values for a skew angle of 0, since cos 90° = 0 and sin 90°
            // = 1.
            if (angleAnimation == null) {
                cos = 0.0F;
            } else {
                cos = (float) Math.cos(Math.toRadians(-angleAnimation.l() + 90.0F));
            }
            i_2 angleAnimation2 = (i_2) this.skewAngle;
            float sin;
            if (angleAnimation2 == null) {
                sin = 1.0F;
            } else {
                sin = (float) Math.sin(Math.toRadians(-angleAnimation2.l() + 90.0F));
            }
            float tan = (float) Math.tan(Math.toRadians(skewAnimation.l()));
            // Rotate onto the skew axis, skew, then rotate back.
            resetMatrixValues();
            float[] values = (float[]) matrixValues;
            values[0] = cos;
            values[1] = sin;
            // The negated sine is kept for the reverse rotation below, which swaps the signs of
            // the two off-diagonal entries.
            float negativeSin = values[3] = -sin;
            values[4] = cos;
            values[8] = 1.0F;
            Matrix axisRotation = (Matrix) rotationMatrix;
            axisRotation.setValues(values);
            // Without this clear, values[1] = sin from the axis rotation would remain in the shear
            // matrix.
            resetMatrixValues();
            values[0] = 1.0F;
            // Index 3 is the second row's first entry, giving y' = y + tan·x; a skew of 45 gives
            // tan = 1, so (1,0) maps to (1,1) in the rotated frame.
            values[3] = tan;
            values[4] = 1.0F;
            values[8] = 1.0F;
            Matrix skewing = (Matrix) skewMatrix;
            skewing.setValues(values);
            resetMatrixValues();
            values[0] = cos;
            values[1] = negativeSin;
            values[3] = sin;
            values[4] = cos;
            values[8] = 1.0F;
            Matrix inverseRotation = (Matrix) this.skewAxisMatrix;
            inverseRotation.setValues(values);
            // skewing becomes shear × axis rotation and inverseRotation becomes reverse rotation ×
            // that product, which then lands between the rotation and the scale in the result.
            skewing.preConcat(axisRotation);
            inverseRotation.preConcat(skewing);
            result.preConcat(inverseRotation);
        }
        e2.e_2 scaleAnimation = (e2.e_2) this.scale;
        if (scaleAnimation != null) {
            o2.c_2 scaleValue = (o2.c_2) scaleAnimation.f();
            float scaleX = scaleValue.a;
            if (scaleX != 1.0F || scaleValue.b != 1.0F) {
                result.preScale(scaleX, scaleValue.b);
            }
        }
        e2.e_2 anchorAnimation = (e2.e_2) this.anchorPoint;
        if (anchorAnimation != null) {
            PointF anchor = (PointF) anchorAnimation.f();
            if (anchor != null && (anchor.x != 0.0F || anchor.y != 0.0F)) {
                result.preTranslate(-anchor.x, -anchor.y);
            }
        }
        return result;
    }

    /**
     * Builds a partial transform for fraction f: position is multiplied by f, each scale factor
     * raised to the power f, and rotation multiplied by f around the anchor. Example: f = 0.5 with
     * position (10,20), scale (4,9) and rotation 90 gives a translate of (5,10), scale (2,3) and a
     * 45-degree turn; f = 0 gives the identity. Skew, skew angle and opacity are not used.
     */
    public final Matrix getMatrix(float f) {
        e2.e_2 positionAnimation = (e2.e_2) this.position;
        PointF pointF = null;
        PointF pointF2;
        if (positionAnimation == null) {
            pointF2 = null;
        } else {
            pointF2 = (PointF) positionAnimation.f();
        }
        e2.e_2 scaleAnimation = (e2.e_2) this.scale;
        o2.c_2 scaleXY;
        if (scaleAnimation == null) {
            scaleXY = null;
        } else {
            scaleXY = (o2.c_2) scaleAnimation.f();
        }
        Matrix matrix = (Matrix) this.matrix;
        matrix.reset();
        if (pointF2 != null) {
            matrix.preTranslate(pointF2.x * f, pointF2.y * f);
        }
        if (scaleXY != null) {
            double d = f;
            matrix.preScale((float) Math.pow(scaleXY.a, d), (float) Math.pow(scaleXY.b, d));
        }
        e2.e_2 rotationAnimation = (e2.e_2) this.rotation;
        if (rotationAnimation != null) {
            float floatValue = (Float) rotationAnimation.f();
            // The anchor is read only when a rotation exists; without an anchor the rotation
            // pivots around (0,0).
            e2.e_2 anchorAnimation = (e2.e_2) this.anchorPoint;
            if (anchorAnimation != null) {
                pointF = (PointF) anchorAnimation.f();
            }
            matrix.preRotate(floatValue * f, pointF == null ? 0.0f : pointF.x, pointF != null ? pointF.y : 0.0f);
        }
        return matrix;
    }

    // Also used as the view holder of the camera screen layout.
    public AnimatableTransform(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView, CameraFaceView cameraFaceView, AppCompatImageView appCompatImageView4, ScreenFlashView screenFlashView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView5, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView6, PreviewView previewView, AppCompatImageButton appCompatImageButton) {
        // An instance built this way holds views in these fields, not animations, matrices or the
        // float buffer that the other methods cast them to.
        this.matrix = constraintLayout;
        this.skewMatrix = appCompatImageView;
        this.skewAxisMatrix = appCompatImageView2;
        this.matrixValues = appCompatImageView3;
        this.rotation = appCompatTextView;
        this.skew = cameraFaceView;
        this.anchorPoint = appCompatImageView4;
        this.skewAngle = screenFlashView;
        this.opacity = appCompatTextView2;
        this.position = appCompatImageView5;
        this.rotationMatrix = constraintLayout2;
        this.scale = appCompatImageView6;
        this.startOpacity = previewView;
        this.endOpacity = appCompatImageButton;
    }
}
