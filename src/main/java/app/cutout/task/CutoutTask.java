/*
 * Runs one of two background jobs on a shared cutout view, chosen by mode when the task is built.
 * In mode 0 with saving set, it draws the base bitmap, the stroke cutouts, the view's layers and
 * the eraser mask into a view-sized bitmap, then crops, scales or saves it by saveType. In mode 0
 * without saving, it calls the view's native AI mask routine instead. Other modes run the native
 * lasso over the shut bitmap. doInBackground writes its results into the view's own fields
 * (paintMode, tempBitmap, overrideBitmap, cacheCanvas, unusedTitle), and onPostExecute reads them
 * back on the UI thread, with no locking between the two.
 */
package app.cutout.task;

import app.solsarex.SolsaRexDialogFragment;
import app.cutout.draw.CutoutViewListener;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.View;

import util.AiUtils;

import com.fenvaro.aicutoutlib.view.MySolsaRexView;
import com.fenvaro.cutout.model.CutoutData;

import java.util.Iterator;

/**
 * Raw AsyncTask whose parameters are ignored. The result is the boxed paintMode in mode 0, and a
 * Bitmap or null in the other modes; onPostExecute casts it the same way.
 */
public final class CutoutTask extends AsyncTask {
    // 0 applies the cutout (or the AI mask) to the image, any other value runs the lasso selection
    public final int mode;
    /**
     * The view is both the input and the output of the task: its fields are read and changed in
     * the background, then changed again in onPostExecute.
     */
    public final MySolsaRexView view;

    public CutoutTask(MySolsaRexView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (mode) {
            case 0:
                MySolsaRexView mySolsaRexView = this.view;
                Bitmap bitmap = mySolsaRexView.maskBitmap;
                // With no source bitmap loaded, nothing is drawn or computed, and the task just
                // returns the current paintMode.
                if (bitmap != null) {
                    // saving selects the export path; when it is false, the AI mask routine runs
                    // instead.
                    if (mySolsaRexView.saving) {
                        MySolsaRexView mySolsaRexView2 = this.view;
                        // The output bitmap has the view's size, not the source bitmap's size;
                        // drawMatrix below maps the bitmap into it.
                        Bitmap drawBitmap = Bitmap.createBitmap(mySolsaRexView2.viewWidth, mySolsaRexView2.viewHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(drawBitmap);
                        // Fills the canvas with color 0, which is fully transparent, so parts
                        // outside the image stay transparent in the export.
                        canvas.drawColor(0);
                        canvas.setDrawFilter(this.view.drawFilter);
                        MySolsaRexView mySolsaRexView3 = this.view;
                        Bitmap bitmap2;
                        // Base layer choice: with AI on and an AI bitmap present, overrideBitmap
                        // still wins over it; otherwise overrideBitmap is used, then maskBitmap.
                        if (mySolsaRexView3.useAi && (bitmap2 = mySolsaRexView3.aiBitmap) != null) {
                            if (mySolsaRexView3.overrideBitmap != null) {
                                bitmap2 = mySolsaRexView3.overrideBitmap;
                            }
                        } else {
                            bitmap2 = mySolsaRexView3.overrideBitmap;
                            if (bitmap2 == null) {
                                bitmap2 = mySolsaRexView3.maskBitmap;
                            }
                        }
                        if (bitmap2 == null) {
                            bitmap2 = mySolsaRexView3.maskBitmap;
                        }
                        // The strokes are drawn on a mutable copy, so the chosen source bitmap
                        // itself is never painted on; this copy is recycled at the end of the
                        // branch.
                        Bitmap copy = bitmap2.copy(bitmap2.getConfig(), true);
                        // cacheCanvas is stored on the view, and the stroke loop below draws
                        // through it onto the copy.
                        this.view.cacheCanvas = new Canvas(copy);
                        Iterator it = this.view.cutoutList.iterator();
                        while (it.hasNext()) {
                            CutoutData cutoutData = (CutoutData) it.next();
                            // eraserPaint is shared, and each cutout resets it. strokeRadius
                            // becomes the blur radius and the alpha field becomes the stroke
                            // width, and these settings carry over to any later use of
                            // eraserPaint.
                            this.view.eraserPaint.setMaskFilter(new BlurMaskFilter(cutoutData.strokeRadius, BlurMaskFilter.Blur.NORMAL));
                            int pointCount = cutoutData.pointCount;
                            this.view.eraserPaint.setStrokeWidth(cutoutData.alpha);
                            // Only cutouts whose pointCount is 1 are stroked onto the copy; other
                            // entries change the paint settings but draw nothing.
                            if (pointCount == 1) {
                                this.view.eraserPaint.setStyle(Paint.Style.STROKE);
                                this.view.cacheCanvas.drawPath(cutoutData.undoPath, this.view.eraserPaint);
                            }
                        }
                        // Drawing order is: the copy through drawMatrix, then the layers from
                        // drawCutoutLayers, then eraserBitmap through srcInPaint. The save count
                        // returned by drawCutoutLayers is restored only after the eraser, so the
                        // eraser is blended inside those layers.
                        canvas.drawBitmap(copy, this.view.drawMatrix, this.view.bitmapPaint);
                        int drawCutoutLayers = this.view.drawCutoutLayers(canvas);
                        Bitmap bitmap3 = this.view.eraserBitmap;
                        if (bitmap3 != null) {
                            canvas.drawBitmap(bitmap3, this.view.eraserMatrix, this.view.srcInPaint);
                        }
                        canvas.restoreToCount(drawCutoutLayers);
                        if (this.view.saving) {
                            // With at least one cutout, the composite drawBitmap is the result,
                            // and saveType decides what happens to it. Type 4 only crops. Type 1
                            // scales, saves and keeps saveBitmap's return value in unusedTitle.
                            // Type 3 crops and saves. Type 0 only scales. Any other value leaves
                            // tempBitmap unchanged.
                            if (this.view.cutoutList.size() > 0) {
                                MySolsaRexView mySolsaRexView4 = this.view;
                                int i = mySolsaRexView4.saveType;
                                if (i == 4) {
                                    mySolsaRexView4.tempBitmap = mySolsaRexView4.cropBitmap(drawBitmap);
                                } else if (i == 1) {
                                    MySolsaRexView mySolsaRexView5 = this.view;
                                    mySolsaRexView5.tempBitmap = MySolsaRexView.scaleBitmap(mySolsaRexView5, drawBitmap);
                                    MySolsaRexView mySolsaRexView6 = this.view;
                                    mySolsaRexView6.unusedTitle = AiUtils.saveBitmap(mySolsaRexView6.context, mySolsaRexView6.tempBitmap, mySolsaRexView6.saveName);
                                } else if (i == 3) {
                                    MySolsaRexView mySolsaRexView7 = this.view;
                                    mySolsaRexView7.tempBitmap = mySolsaRexView7.cropBitmap(drawBitmap);
                                    MySolsaRexView mySolsaRexView8 = this.view;
                                    AiUtils.saveBitmap(mySolsaRexView8.context, mySolsaRexView8.tempBitmap, mySolsaRexView8.saveName);
                                } else if (i == 0) {
                                    MySolsaRexView mySolsaRexView9 = this.view;
                                    mySolsaRexView9.tempBitmap = MySolsaRexView.scaleBitmap(mySolsaRexView9, drawBitmap);
                                }
                            } else {
                                MySolsaRexView mySolsaRexView10 = this.view;
                                // Without cutouts no composite is used: tempBitmap is the AI
                                // bitmap when AI is on, else the source. Type 1 writes
                                // maskBitmap, type 3 writes tempBitmap, and types 0 and 4 write
                                // nothing.
                                mySolsaRexView10.tempBitmap = mySolsaRexView10.useAi && mySolsaRexView10.aiBitmap != null ? mySolsaRexView10.aiBitmap : mySolsaRexView10.maskBitmap;
                                if (mySolsaRexView10.saveType != 4) {
                                    if (mySolsaRexView10.saveType == 1) {
                                        MySolsaRexView mySolsaRexView11 = this.view;
                                        mySolsaRexView11.unusedTitle = AiUtils.saveBitmap(mySolsaRexView11.context, mySolsaRexView11.maskBitmap, mySolsaRexView11.saveName);
                                    } else if (this.view.saveType == 3) {
                                        MySolsaRexView mySolsaRexView12 = this.view;
                                        AiUtils.saveBitmap(mySolsaRexView12.context, mySolsaRexView12.tempBitmap, mySolsaRexView12.saveName);
                                    }
                                }
                            }
                        }
                        // Only the working copy is recycled here; drawBitmap is not.
                        if (copy != null && !copy.isRecycled()) {
                            copy.recycle();
                        }
                    } else {
                        MySolsaRexView mySolsaRexView13 = this.view;
                        // The AI mask is applied natively to a fresh mutable copy of maskBitmap
                        // together with aiBitmap, using maskBitmap's size. The native return value
                        // is stored in paintMode.
                        Bitmap copy2 = mySolsaRexView13.maskBitmap.copy(mySolsaRexView13.maskBitmap.getConfig(), true);
                        MySolsaRexView mySolsaRexView14 = this.view;
                        mySolsaRexView14.paintMode = mySolsaRexView14.nativeApplyAiMask(copy2, mySolsaRexView14.aiBitmap, this.view.maskBitmap.getWidth(), this.view.maskBitmap.getHeight());
                    }
                }
                // In both mode-0 paths the boxed paintMode is the result; onPostExecute does not
                // read it and resets paintMode to 0.
                return this.view.paintMode;
            default:
                MySolsaRexView mySolsaRexView15 = this.view;
                Bitmap bitmap4 = null;
                // The lasso runs only when paintMode is 0 and a source bitmap exists. Otherwise
                // null is returned, and onPostExecute then recycles and drops the current
                // overrideBitmap.
                if (mySolsaRexView15.paintMode == 0 && mySolsaRexView15.maskBitmap != null) {
                    // getShutBitmap(1) is fetched before shutTouched is checked, so it is computed
                    // even on runs that end up returning null.
                    Bitmap shutBitmap = mySolsaRexView15.getShutBitmap(1);
                    // shutTouched is consumed here, so a later task with no new touch returns
                    // null.
                    if (this.view.shutTouched) {
                        this.view.shutTouched = false;
                        if (this.view.overrideBitmap == null) {
                            MySolsaRexView mySolsaRexView16 = this.view;
                            // When countShutSize is above 1, getShutBitmap(2) becomes a new
                            // overrideBitmap. It is lassoed first against the AI or source bitmap,
                            // then against shutBitmap. Each nativeLasso call overwrites paintMode,
                            // so only the last result is kept.
                            if (MySolsaRexView.countShutSize(mySolsaRexView16) > 1) {
                                this.view.overrideBitmap = this.view.getShutBitmap(2);
                                MySolsaRexView mySolsaRexView17 = this.view;
                                // aiBitmap counts only when useAi is set; the call then takes its
                                // width and height from that same bitmap.
                                Bitmap bitmap5 = mySolsaRexView17.useAi ? mySolsaRexView17.aiBitmap : null;
                                if (bitmap5 != null) {
                                    MySolsaRexView mySolsaRexView18 = this.view;
                                    mySolsaRexView18.paintMode = mySolsaRexView18.nativeLasso(mySolsaRexView18.aiBitmap, this.view.overrideBitmap, this.view.aiBitmap.getWidth(), this.view.aiBitmap.getHeight());
                                } else {
                                    MySolsaRexView mySolsaRexView19 = this.view;
                                    mySolsaRexView19.paintMode = mySolsaRexView19.nativeLasso(mySolsaRexView19.maskBitmap, this.view.overrideBitmap, this.view.maskBitmap.getWidth(), this.view.maskBitmap.getHeight());
                                }
                                MySolsaRexView mySolsaRexView20 = this.view;
                                // In this second pass the width and height come from shutBitmap,
                                // not from the source bitmap.
                                mySolsaRexView20.paintMode = mySolsaRexView20.nativeLasso(mySolsaRexView20.overrideBitmap, shutBitmap, shutBitmap.getWidth(), shutBitmap.getHeight());
                            } else {
                                MySolsaRexView mySolsaRexView21 = this.view;
                                Bitmap bitmap6 = mySolsaRexView21.useAi ? mySolsaRexView21.aiBitmap : null;
                                // With only one shut entry, shutBitmap is lassoed directly against
                                // the AI bitmap or the source bitmap, sized from that bitmap.
                                if (bitmap6 != null) {
                                    MySolsaRexView mySolsaRexView22 = this.view;
                                    mySolsaRexView22.paintMode = mySolsaRexView22.nativeLasso(mySolsaRexView22.aiBitmap, shutBitmap, this.view.aiBitmap.getWidth(), this.view.aiBitmap.getHeight());
                                } else {
                                    MySolsaRexView mySolsaRexView23 = this.view;
                                    mySolsaRexView23.paintMode = mySolsaRexView23.nativeLasso(mySolsaRexView23.maskBitmap, shutBitmap, this.view.maskBitmap.getWidth(), this.view.maskBitmap.getHeight());
                                }
                            }
                        } else {
                            // When an override already exists, the new shut bitmap is lassoed
                            // straight into it, sized from shutBitmap.
                            MySolsaRexView mySolsaRexView24 = this.view;
                            mySolsaRexView24.paintMode = mySolsaRexView24.nativeLasso(mySolsaRexView24.overrideBitmap, shutBitmap, shutBitmap.getWidth(), shutBitmap.getHeight());
                        }
                        // shutBitmap is returned, and onPostExecute makes it the next
                        // overrideBitmap.
                        bitmap4 = shutBitmap;
                    }
                }
                return bitmap4;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0:
                super.onPostExecute(obj);
                // paintMode goes back to 0 whatever the native routine returned.
                this.view.paintMode = 0;
                // The listener is cast to SolsaRexDialogFragment, so any other CutoutViewListener
                // implementation fails here with a ClassCastException. Types 0 and 1 hand
                // tempBitmap and unusedTitle to saveResult.
                if (this.view.saving && this.view.cutoutViewListener != null) {
                    MySolsaRexView mySolsaRexView = this.view;
                    int i = mySolsaRexView.saveType;
                    if (i == 0) {
                        CutoutViewListener cutoutViewListener = mySolsaRexView.cutoutViewListener;
                        Bitmap bitmap = this.view.tempBitmap;
                        MySolsaRexView mySolsaRexView2 = this.view;
                        ((app.solsarex.SolsaRexDialogFragment) cutoutViewListener).saveResult(mySolsaRexView2.unusedTitle, bitmap);
                    } else if (i == 4) {
                        // Types 4 and 3 do not use tempBitmap. If the fragment is still saving and
                        // has a result listener, the fragment's own view builds cutout parameters
                        // from the image path, the URI, the isUri flag and the inverse of the
                        // background switch's selection. Type 4 then reports onCutoutCancel.
                        CutoutViewListener cutoutViewListener2 = mySolsaRexView.cutoutViewListener;
                        app.solsarex.SolsaRexDialogFragment solsaRexDialogFragment = (app.solsarex.SolsaRexDialogFragment) cutoutViewListener2;
                        if (solsaRexDialogFragment.isSaving) {
                            if (solsaRexDialogFragment.resultListener != null) {
                                MySolsaRexView mySolsaRexView3 = ((app.solsarex.SolsaRexDialogFragment) cutoutViewListener2).mSolsaRexView;
                                app.solsarex.SolsaRexDialogFragment solsaRexDialogFragment2 = (app.solsarex.SolsaRexDialogFragment) cutoutViewListener2;
                                mySolsaRexView3.buildCutoutParameter(solsaRexDialogFragment2.imagePath, solsaRexDialogFragment2.imageUri, solsaRexDialogFragment2.isUri, !solsaRexDialogFragment2.bgSwitchButton.isSelected());
                                solsaRexDialogFragment2.resultListener.onCutoutCancel();
                            }
                        }
                    } else if (i == 1) {
                        CutoutViewListener cutoutViewListener3 = mySolsaRexView.cutoutViewListener;
                        Bitmap bitmap2 = this.view.tempBitmap;
                        MySolsaRexView mySolsaRexView4 = this.view;
                        ((app.solsarex.SolsaRexDialogFragment) cutoutViewListener3).saveResult(mySolsaRexView4.unusedTitle, bitmap2);
                    } else if (i == 3) {
                        // Same steps as type 4, but the listener gets onCutoutStart.
                        CutoutViewListener cutoutViewListener4 = mySolsaRexView.cutoutViewListener;
                        app.solsarex.SolsaRexDialogFragment solsaRexDialogFragment3 = (app.solsarex.SolsaRexDialogFragment) cutoutViewListener4;
                        if (solsaRexDialogFragment3.isSaving) {
                            if (solsaRexDialogFragment3.resultListener != null) {
                                MySolsaRexView mySolsaRexView5 = ((app.solsarex.SolsaRexDialogFragment) cutoutViewListener4).mSolsaRexView;
                                app.solsarex.SolsaRexDialogFragment solsaRexDialogFragment4 = (app.solsarex.SolsaRexDialogFragment) cutoutViewListener4;
                                mySolsaRexView5.buildCutoutParameter(solsaRexDialogFragment4.imagePath, solsaRexDialogFragment4.imageUri, solsaRexDialogFragment4.isUri, !solsaRexDialogFragment4.bgSwitchButton.isSelected());
                                solsaRexDialogFragment4.resultListener.onCutoutStart();
                            }
                        }
                    }
                }
                // Runs after every mode-0 run, saving or not, so the view redraws with the task's
                // changes.
                this.view.invalidate();
                MySolsaRexView mySolsaRexView6 = this.view;
                CutoutViewListener cutoutViewListener5 = mySolsaRexView6.cutoutViewListener;
                if (cutoutViewListener5 != null) {
                    boolean z = mySolsaRexView6.saving;
                    SolsaRexDialogFragment solsaRexDialogFragment5 = (SolsaRexDialogFragment) cutoutViewListener5;
                    // After every mode-0 run, the loading view is hidden and operations are
                    // allowed again. The fragment is dismissed only when saving, when
                    // dismissCutout is set, and when its activity is attached and neither
                    // finishing nor destroyed.
                    View view = solsaRexDialogFragment5.loadingView;
                    view.setVisibility(View.GONE);
                    solsaRexDialogFragment5.canOperate = true;
                    if (z && solsaRexDialogFragment5.getActivity() != null && !solsaRexDialogFragment5.requireActivity().isFinishing() && !solsaRexDialogFragment5.requireActivity().isDestroyed() && solsaRexDialogFragment5.dismissCutout) {
                        solsaRexDialogFragment5.dismissAllowingStateLoss();
                    }
                }
                return;
            default:
                Bitmap bitmap3 = (Bitmap) obj;
                super.onPostExecute(bitmap3);
                MySolsaRexView mySolsaRexView7 = this.view;
                // Only a paintMode of 1 is cleared to 0; any other native result stays in
                // paintMode.
                if (mySolsaRexView7.paintMode == 1) {
                    mySolsaRexView7.paintMode = 0;
                }
                // The previous override is recycled before it is replaced, even when the new value
                // is null.
                if (mySolsaRexView7.overrideBitmap != null && !mySolsaRexView7.overrideBitmap.isRecycled()) {
                    this.view.overrideBitmap.recycle();
                }
                this.view.overrideBitmap = bitmap3;
                // busy is cleared only in this lasso branch; mode 0 never touches it.
                this.view.busy = false;
                this.view.invalidate();
                return;
        }
    }
}
