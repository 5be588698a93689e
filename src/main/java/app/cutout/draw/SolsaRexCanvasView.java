/*
 * Paints the AI cutout canvas from the state held by its MySolsaRexView, reading that view's
 * fields fresh on every frame. In each frame the photo layer is drawn first, then the brush point,
 * then the brush ring and the magnifier, so later layers sit on top. Nothing is drawn until the
 * view has a mask bitmap and a positive width, and any exception while drawing ends the frame
 * quietly.
 */
package app.cutout.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenvaro.aicutoutlib.view.MySolsaRexView;

/**
 * Draws the AI cutout's canvas (MySolsaRexView) on its behalf: the photo with the strokes, the
 * brush point and ring, and the magnifier while a lasso is drawn. The cutout role (mode 2) of
 * CutoutCanvasView, moved out of it while its other modes wait on AbstractCutoutView.
 */
public final class SolsaRexCanvasView extends View {
    public final MySolsaRexView detailView;

    public SolsaRexCanvasView(MySolsaRexView detailView, Context context) {
        super(context);
        this.detailView = detailView;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        MySolsaRexView mySolsaRexView = (MySolsaRexView) detailView;
        canvas.setDrawFilter(mySolsaRexView.drawFilter);
        try {
            Bitmap bitmap = mySolsaRexView.maskBitmap;
            // The layer is chosen in this order: overrideBitmap if set, otherwise aiBitmap when
            // useAi is on and aiBitmap exists, otherwise the mask bitmap itself. For example, with
            // useAi on, aiBitmap present and no override, the AI bitmap is drawn.
            if (bitmap != null && mySolsaRexView.viewWidth > 0) {
                if (mySolsaRexView.useAi && mySolsaRexView.aiBitmap != null) {
                    Bitmap overrideBitmap = mySolsaRexView.overrideBitmap;
                    if (overrideBitmap != null) {
                        MySolsaRexView.drawContent(mySolsaRexView, canvas, overrideBitmap);
                    } else {
                        MySolsaRexView.drawContent(mySolsaRexView, canvas, mySolsaRexView.aiBitmap);
                    }
                } else {
                    Bitmap overrideBitmap = mySolsaRexView.overrideBitmap;
                    if (overrideBitmap != null) {
                        MySolsaRexView.drawContent(mySolsaRexView, canvas, overrideBitmap);
                    } else {
                        MySolsaRexView.drawContent(mySolsaRexView, canvas, bitmap);
                    }
                }
                MySolsaRexView.drawPoint(mySolsaRexView, canvas);
                // The ring at the touch point is hidden in no-cutout mode and while zooming. The
                // magnifier also needs operateMode 0 and a zoomScale of at most 1, so a zoomScale
                // of 1.5 shows the ring without the magnifier.
                if (!mySolsaRexView.noCutoutMode && !mySolsaRexView.zooming) {
                    canvas.drawCircle(mySolsaRexView.touchX, mySolsaRexView.touchY, mySolsaRexView.radius, mySolsaRexView.circlePaint);
                    if (mySolsaRexView.operateMode == 0 && mySolsaRexView.zoomScale <= 1.0f) {
                        MySolsaRexView.drawMagnifier(mySolsaRexView, canvas);
                    }
                }
            }
            return;
        } catch (Exception e) {
            // An exception ends the frame without rethrowing, and whatever was drawn before it
            // stays on the canvas.
            return;
        }
    }
}
