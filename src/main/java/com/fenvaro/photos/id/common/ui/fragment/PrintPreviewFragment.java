/*
 * Drives a print-preview screen that lays copies of one photo item onto a chosen paper sheet and
 * lets the user rotate the layout, toggle a divider, change the spacing step and pick another
 * paper. The view is inflated once and cached, and onViewCreated binds widgets only on the first
 * pass. It reads the paper and photo from the "printPaper" and "idPhotoItem" bundle entries and
 * fills the paper list from the database's paper query. Paper choice, rotation and spacing all
 * write into the PrintPreView and its PrintLayout, then request layout and a redraw. spacingCount
 * is shared state mirrored in the spacing label and in the enabled state of the up and down
 * buttons, and both paper selection and rotation set it back to 1.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.i0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.PaperAdapter;

import anim.AlphaUpdateListener;

import base.BaseFragment;

import click.ViewClickListener;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.widgets.print.PrintPreView;

import idphoto.passport.portrait.pro.R;

import task.PageCallback;

import java.util.ArrayList;

import l2.f_2;

import print.PrintLayout;

import v1.a_2;

import callback.LayoutUpdateListener;
import callback.ListObserver;
import callback.MenuClickListener;
import callback.SpacingGestureListener;
import callback.SpacingTask;
import callback.SpacingTouchListener;

import listener.OnPaperSelectedListener;

/**
 * Acts as its own click, checkbox and paper-selection listener, so onClick dispatches on view id
 * and onPaperSelected receives positions from PaperAdapter.
 */
public class PrintPreviewFragment extends BaseFragment implements View.OnClickListener, OnPaperSelectedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holds 0, assigned in the static block; ZERO != 0 serves as the false value when disabling
     * buttons and the back callback.
     */
    public static final int ZERO;
    public AppCompatTextView spacingSizeText;
    public TextView paperSizeText;
    public PrintPreView printPreview;
    public View fragmentView;
    public View maskView;
    public AppCompatImageView spacingUpButton;
    public AppCompatImageView spacingDownButton;
    public ConstraintLayout spacingLayout;
    /**
     * Indexed by onPaperSelected; a null list or a position outside it is ignored.
     */
    public ArrayList papers;
    public IDPhotoItem photoItem;
    public ConstraintLayout paperLayout;
    /**
     * When set, O() quits its looper, clearing the field first so the looper is quit once.
     */
    public Handler backgroundHandler;

    /**
     * Current spacing step, kept at 1 or more; the down button is disabled whenever it is 1.
     */
    public int spacingCount = 1;
    /**
     * Bound to the main looper; T() removes every pending callback and message on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered with the back dispatcher in onViewCreated and disabled again in O().
     */
    public final i0_2 backPressedCallback = new i0_2(8, this, true);

    @Override
    public final void onPaperSelected(int position) {
        // The paper panel is hidden even when the position is rejected below.
        animatePaperLayout(false);
        if (papers == null || position < 0 || position >= papers.size()) {
            return;
        }

        SpecificPaper paper = (SpecificPaper) papers.get(position);
        showPaperSize(paper);

        // A new paper restarts spacing at 1, so decreasing is disabled.
        spacingCount = 1;
        spacingDownButton.setEnabled(false);

        // number of photos that fit on one sheet
        int count = 2;
        if (photoItem != null) {
            int unit = photoItem.unit;
            int photoWidth = photoItem.width;
            int photoHeight = photoItem.height;
            int paperWidth = paper.getWidth(unit);
            int paperHeight = paper.getHeight(unit);
            int xCount = paperWidth / photoWidth;
            int yCount = paperHeight / photoHeight;
            count = xCount * yCount;
        }

        // Fewer than two copies leaves no room to widen the spacing.
        if (count < 2) {
            spacingUpButton.setEnabled(false);
        } else {
            spacingUpButton.setEnabled(true);
        }
        String content = getString(R.string.ixreTro_print_preview_spacing_text, String.valueOf(spacingCount));
        spacingSizeText.setText(content);

        PrintPreView printPreView = this.printPreview;
        PrintLayout properties = printPreView.printLayout;
        // Writes straight into the shared PrintLayout, resetting spacing and rotation to match
        // spacingCount and marking it changed, before requesting layout and a redraw.
        properties.paper = paper;
        properties.spacing = 1;
        properties.rotated = false;
        properties.changed = true;
        printPreView.requestLayout();
        printPreView.postInvalidate();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Divider display follows the checkbox state directly.
        printPreview.setDivider(isChecked);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.print_preview_rotate_layout) {
            PrintPreView printPreView = this.printPreview;
            PrintLayout properties = printPreView.printLayout;
            properties.changed = true;
            // XOR toggles the orientation. measure() must run before count is read so the count
            // reflects the new orientation, and the up button is enabled only when at least 2
            // copies fit.
            properties.rotated ^= true;
            properties.spacing = 1;
            properties.measure();

            int count = properties.count;

            printPreView.requestLayout();
            printPreView.postInvalidate();

            // The view, the counter and the label are all reset to 1 to stay in step with the
            // layout.
            printPreView.setSpacing(1);
            spacingCount = 1;
            spacingDownButton.setEnabled(false);
            String content = getString(R.string.ixreTro_print_preview_spacing_text, String.valueOf(spacingCount));
            spacingSizeText.setText(content);
            spacingUpButton.setEnabled(count >= 2);
        } else if (id == R.id.print_preview_change_layout) {
            // Changing layout opens the paper panel and tapping the mask closes it; the interval
            // layout and the close button open and close the spacing panel.
            animatePaperLayout(true);
        } else if (id == R.id.print_preview_interval_layout) {
            animateSpacingLayout(true);
        } else if (id == R.id.print_mask) {
            animatePaperLayout(false);
        } else if (id == R.id.print_preview_spacing_close) {
            animateSpacingLayout(false);
        } else if (id == R.id.print_preview_spacing_up) {
            // The up and down ids are handled here as well as by their touch listeners.
            increaseSpacing();
        } else if (id == R.id.print_preview_spacing_down) {
            decreaseSpacing();
        }
    }

    public final void animatePaperLayout(boolean isShow) {
        int paperLayoutHeight;
        ValueAnimator alphaAnimator;

        // The first animator runs from the panel's current height to 0 when showing, and the
        // reverse when hiding, and feeds LayoutUpdateListener in mode 1. The second runs between 0
        // and 0.6 and feeds AlphaUpdateListener. Both last 500 ms and start together. The height
        // is read now, so a panel not yet laid out gives 0 and the first animator has no range.
        paperLayoutHeight = this.paperLayout.getHeight();
        alphaAnimator = ValueAnimator.ofFloat(isShow ? paperLayoutHeight : 0f, isShow ? 0f : paperLayoutHeight);
        alphaAnimator.addUpdateListener(new LayoutUpdateListener(this, paperLayoutHeight, isShow, 1));

        ValueAnimator heightAnimator = ValueAnimator.ofFloat(isShow ? 0.0f : 0.6f, isShow ? 0.6f : 0.0f);
        heightAnimator.addUpdateListener(new AlphaUpdateListener(2, this, isShow));

        alphaAnimator.setDuration(500);
        heightAnimator.setDuration(500);
        alphaAnimator.start();
        heightAnimator.start();
    }

    public final void animateSpacingLayout(boolean isShow) {
        // Same height-to-0 scheme as the paper panel, but with LayoutUpdateListener mode 0 and no
        // second animator.
        int layoutHeight = this.spacingLayout.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(isShow ? layoutHeight : 0f, isShow ? 0f : layoutHeight);
        animator.addUpdateListener(new LayoutUpdateListener(this, layoutHeight, isShow, 0));
        animator.setDuration(500);
        animator.start();
    }

    public final void shareBitmap(Bitmap bitmap) {
        FragmentActivity activity = r();
        if (activity != null) {
            // Skipped when r() returns null. photoItem must be set, since its name is passed with
            // the bitmap; an ActivityNotFoundException from the call is logged and dropped.
            k1.f_2 builder = new k1.f_2(activity);
            builder.d = 1;
            try {
                builder.e(photoItem.name, bitmap);
            } catch (ActivityNotFoundException e) {
                Log.i("PrintPreview", "ActivityNotFoundException  " + e.getMessage());
            }
        }
    }

    public final void showPaperSize(SpecificPaper paper) {
        String paperName = this.getString(paper.nameRes);
        // A non-zero altSize selects the alternative format. Otherwise the primary size is shown,
        // in both cases in parentheses after the paper name.
        String content = paper.altSize != 0.0F ?
                paperName + "(" + paper.formatAltSize() + ")" : paperName + "(" + paper.formatSize() + ")";

        paperSizeText.setText(content);
    }

    @Override
    public final int getLayoutId() {
        return R.id.print_preview_fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused until O() clears it, which is why onViewCreated
        // can return early on later passes.
        if (fragmentView == null){
            fragmentView = inflater.inflate(R.layout.fragment_print_preview, container, false);
        };
        return fragmentView;
    }

    @Override
    public final void O() {
        super.O();
        // Clearing the cached view makes the next onCreateView inflate afresh.
        if (fragmentView != null){
            fragmentView=null;
        };

        this.backPressedCallback.setEnabled(ZERO != 0);
        Handler handler = this.backgroundHandler;
        if (handler != null) {
            this.backgroundHandler = null;
            // quitSafely lets messages already due run before the looper stops and drops later
            // ones.
            handler.getLooper().quitSafely();
        }
    }

    @Override
    public final void T() {
        N = true;
        // Passing null removes every pending callback and message on the main handler.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.r();
        if (activity != null) {
            // The back callback is enabled and added on every view creation, before the early
            // return below.
            this.backPressedCallback.setEnabled(true);
            activity.getOnBackPressedDispatcher().addCallback(this.B(), this.backPressedCallback);

        }

        // paperSizeText is non-null only when widgets were already bound to the cached view, so
        // binding and listeners are not repeated.
        if (this.paperSizeText != null){
            return;
        } else {
            this.spacingCount = 1;
            boolean isPaperInit = true;
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.print_preview_toolbar);
            toolbar.setNavigationOnClickListener(new ViewClickListener(17, this));
            toolbar.setOnMenuItemClickListener(new MenuClickListener(this, 4));
            this.paperSizeText = (TextView) view.findViewById(R.id.print_preview_paper_size);
            AppCompatCheckBox dividerCheckBox = (AppCompatCheckBox) view.findViewById(R.id.print_preview_divider);
            dividerCheckBox.setOnCheckedChangeListener(this);
            this.printPreview = (PrintPreView) view.findViewById(R.id.print_preview);

            this.spacingLayout = (ConstraintLayout) view.findViewById(R.id.print_preview_spacing);
            spacingLayout.setOnClickListener(this);
            this.spacingUpButton = (AppCompatImageView) view.findViewById(R.id.print_preview_spacing_up);
            // Each spacing button gets a GestureDetector built from a gesture listener field.
            // Those fields are initialized at construction even though they are declared at the
            // bottom. The up button's touch listener takes 0 and the down button's takes 1.
            GestureDetector upDetector = new GestureDetector(view.getContext(), this.spacingUpGestureListener);
            spacingUpButton.setOnTouchListener(new SpacingTouchListener(this, upDetector, 0));
            this.spacingDownButton = (AppCompatImageView) view.findViewById(R.id.print_preview_spacing_down);
            GestureDetector downDetector = new GestureDetector(view.getContext(), this.spacingDownGestureListener);
            spacingDownButton.setOnTouchListener(new SpacingTouchListener(this, downDetector, 1));
            // Spacing starts at 1, so it cannot be decreased yet.
            spacingDownButton.setEnabled(false);
            view.findViewById(R.id.print_preview_spacing_close).setOnClickListener(this);
            // A missing bundle, paper or photo item each clear isPaperInit.
            Bundle bundle = p_3;
            if (bundle != null) {
                SpecificPaper paper = (SpecificPaper) bundle.getParcelable("printPaper");
                if (paper != null) {
                    this.showPaperSize(paper);
                    this.printPreview.setPaper(paper);
                } else {
                    isPaperInit = false;
                }

                photoItem = (IDPhotoItem) bundle.getParcelable("idPhotoItem");
                if (photoItem != null) {
                    this.printPreview.setPhotoItem(photoItem);
                } else {
                    isPaperInit = false;
                }

                // number of photos that fit on one sheet
                int count = 2;
                IDPhotoItem item = null;
                if (paper != null) {
                    item = photoItem;
                    if (photoItem != null) {
                        int unit = item.unit;
                        int photoWidth = this.photoItem.width;
                        int photoHeight = this.photoItem.height;
                        int paperWidth = paper.getWidth(unit);
                        int paperHeight = paper.getHeight(unit);
                        int xCount = paperWidth / photoWidth;
                        int yCount = paperHeight / photoHeight;
                        count = xCount * yCount;
                    }
                }

                if (count < 2) {
                    spacingUpButton.setEnabled(false);
                }
            } else {
                isPaperInit = false;
            }

            if (!isPaperInit) {
                // With any required argument absent, this chain on d0() runs; binding of the
                // remaining widgets still continues.
                f_2.f(this.d0()).o();
            }

            view.findViewById(R.id.print_preview_rotate_layout).setOnClickListener(this);
            view.findViewById(R.id.print_preview_change_layout).setOnClickListener(this);
            view.findViewById(R.id.print_preview_interval_layout).setOnClickListener(this);
            RecyclerView paperList = (RecyclerView) view.findViewById(R.id.print_list);
            PaperAdapter paperAdapter = new PaperAdapter(photoItem);
            // The adapter reports selections back through onPaperSelected.
            paperAdapter.listener = this;
            paperList.setAdapter(paperAdapter);
            this.spacingSizeText = (AppCompatTextView) view.findViewById(R.id.print_preview_spacing_size);
            Context context = this.t();
            // The label, the layout manager and the paper query are set up only when t() is
            // non-null. The query's results are observed with B() and delivered through
            // ListObserver to the adapter.
            if (context != null) {
                String content = getString(R.string.ixreTro_print_preview_spacing_text, String.valueOf(this.spacingCount));
                spacingSizeText.setText(content);
                paperList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                ((IDPhotoDatabase) a_2.c(context).d(IDPhotoDatabaseInitializer.class)).paperDao().getPapers()
                        .d(this.B(), new ListObserver(this, paperAdapter, 3));
            }

            // The mask and the paper panel are looked up last, so animatePaperLayout needs
            // onViewCreated to have finished.
            this.maskView = view.findViewById(R.id.print_mask);
            maskView.setOnClickListener(this);
            this.paperLayout = (ConstraintLayout) view.findViewById(R.id.print_paper_layout);

        }

    }

    /**
     * Returns false when t() is null or spacing ends at 1, and true while another decrease is
     * possible. From 3 it goes to 2 and returns true; from 2 it goes to 1, disables the down
     * button and returns false. Any decrease re-enables the up button.
     */
    public final boolean decreaseSpacing() {
        if (this.t() == null) {
            return false;
        } else {
            if (this.spacingCount > 1) {
                --this.spacingCount;
                String content = getString(R.string.ixreTro_print_preview_spacing_text, String.valueOf(spacingCount));
                this.spacingSizeText.setText(content);
                PrintPreView preview = this.printPreview;
                if (preview != null) {
                    preview.setSpacing(this.spacingCount);
                }

                this.spacingUpButton.setEnabled(true);
            }

            if (this.spacingCount < 2) {
                this.spacingDownButton.setEnabled(false);
                return false;
            } else {
                return true;
            }
        }
    }

    public final void increaseSpacing() {
        if (this.t() == null) {
            return;
        } else {
            // Increments first, then applies the value to the preview; a result below 2 from
            // setSpacing disables the up button and clears spacingUpAllowed. Any value above 1
            // enables the down button.
            ++this.spacingCount;
            PrintPreView preview = this.printPreview;
            if (preview != null && preview.setSpacing(this.spacingCount) < 2) {
                this.spacingUpAllowed = ZERO != 0;
                this.spacingUpButton.setEnabled(ZERO != 0);
            }

            String content = getString(R.string.ixreTro_print_preview_spacing_text, String.valueOf(spacingCount));
            this.spacingSizeText.setText(content);
            if (this.spacingCount > 1) {
                this.spacingDownButton.setEnabled(true);
            }

        }
    }

    /**
     * Cleared when increaseSpacing gets a result below 2 from setSpacing.
     */
    public boolean spacingUpAllowed;

    /**
     * Field initializers run when the fragment is constructed, so these listener and task objects
     * exist before onViewCreated uses them.
     */
    public final PageCallback pageCallback = new PageCallback(2, this);

    public final SpacingGestureListener spacingUpGestureListener = new SpacingGestureListener(0, this);

    public final SpacingGestureListener spacingDownGestureListener = new SpacingGestureListener(1, this);

    public final SpacingTask layoutListener = new SpacingTask(this, 0);

    public boolean spacingDownAllowed = false;

    public final SpacingTask spacingDownTask = new SpacingTask(this, 1);

    static {
        // Assigned once at class initialization; set in a static block, ZERO is not a compile-time
        // constant.
        ZERO = 0;
    }
}
