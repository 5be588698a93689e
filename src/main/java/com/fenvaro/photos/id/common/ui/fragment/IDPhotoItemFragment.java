/*
 * Shows one saved ID photo and the actions that can be taken on it: changing the background,
 * annotating, sharing, printing, zooming and opening it in another app. M reads the photo item
 * from the arguments before onViewCreated runs, and onViewCreated uses that item to load the
 * image, choose which controls to show and build the print-paper list. onViewCreated also observes
 * the item's database row and the paper list for as long as the view lives. onClick routes each
 * control by view id, either to a navigation action or to face detection. Face detection reports
 * back through onFaceDetected and is stopped through onCancel. photoItem, printPapers,
 * positionRect and matrixValues are the state that these paths share.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import adapter.PrintPaperAdapter;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.q0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.i0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import callback.AlphaUpdateListener;
import callback.AnimationEndListener;
import callback.BitmapBinder;
import callback.FragmentClickListener;
import callback.FragmentMenuItemListener;
import callback.FragmentObserver;
import callback.TranslationUpdateListener;

import com.bumptech.glide.RequestBuilder;
import com.fenvaro.lib.cameracompat.CompatUtils;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;
import com.fenvaro.photos.id.common.ui.widget.PhotoItemDetailView;
import com.fenvaro.photos.id.common.ui.widget.SaveDetailsView;

import dao.IDPhotoDao;
import dao.QueryCallable;

import dialog.LoadingDialog;

import idphoto.passport.portrait.pro.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import k1.f_2;

import kotlinx.coroutines.flow.g_2;

import listener.OnPaperClickListener;

import observer.ActivityObserver;

import util.UriUtils;

import v3.o_2;
import v3.u_2;

import z.m_2;

/**
 * Acts as its own click listener for the controls, as the loading dialog's cancel listener and as
 * the paper adapter's click listener, so every callback from those sources comes back into the
 * methods below.
 */
public class IDPhotoItemFragment extends BaseFragment implements View.OnClickListener,
        DialogInterface.OnCancelListener,
        OnPaperClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Comes from the fragment arguments under "idPhotoItem". When it is null, onViewCreated calls
     * l2.f_2.f(activity).o() and returns before the rest of the view is set up.
     */
    public IDPhotoItem photoItem;
    /**
     * Raw list that is cast to SpecificPaper wherever it is read. The print button and
     * onPaperClick both look up papers in it.
     */
    public ArrayList printPapers;
    public AppCompatImageView photoImageView;
    public PhotoItemDetailView photoItemDetailView;
    public View photoItemDetailMask;
    public ConstraintLayout printPaperLayout;
    public FrameLayout bannerAdLayout;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to true at the start of both panel animations.
     */
    public boolean animating = false;
    /**
     * For items in state 3, this rect and matrixValues are put into the bundle that onFaceDetected
     * hands to the change-background screen.
     */
    public final RectF positionRect = new RectF();
    public final float[] matrixValues = new float[9];

    public IDPhotoItemFragment() {
    }

    /**
     * Runs a slide and an alpha fade together for 500 ms. When showing, the detail view moves from
     * its full height to 0, so a 600 px view starts 600 px down and ends in place, while the alpha
     * goes from 0 to 0.2. When hiding, both ranges run in reverse.
     */
    public final void animateDetailView(boolean isShow) {
        animating = true;
        int height = photoItemDetailView.getHeight();
        ValueAnimator valueAnimator = ValueAnimator
                .ofFloat(isShow ? height : 0, isShow ? 0 : height);
        valueAnimator.addUpdateListener(
                new TranslationUpdateListener(this, height, isShow, 0));
        ValueAnimator alphaAnimator = ValueAnimator
                .ofFloat(isShow ? 0 : 0.2f, isShow ? 0.2f : 0);
        alphaAnimator.addUpdateListener(
                new AlphaUpdateListener(this, isShow, 0));
        valueAnimator.setDuration(500);
        alphaAnimator.setDuration(500);
        valueAnimator.start();
        alphaAnimator.start();
        // The end listener is added after start(). This still works because both animations take
        // 500 ms, so neither can have ended by this point.
        valueAnimator.addListener(new AnimationEndListener(this, 1));
    }

    /**
     * Always hides the panel, whatever isShow is: the translation runs from 0 to the panel height
     * and the alpha runs from 0.6 to 0, both over 500 ms.
     */
    public final void animatePrintPaperLayout(boolean isShow) {
        animating = true;
        int height = printPaperLayout.getHeight();
        ValueAnimator valueAnimator = ValueAnimator
                .ofFloat(0, height);
        valueAnimator.addUpdateListener(
                new TranslationUpdateListener(this, height, false, 1));
        ValueAnimator alphaAnimator = ValueAnimator
                .ofFloat(0.6f, 0);
        alphaAnimator.addUpdateListener(
                new AlphaUpdateListener(this, false, 1));
        valueAnimator.setDuration(500);
        alphaAnimator.setDuration(500);
        valueAnimator.start();
        alphaAnimator.start();
        valueAnimator.addListener(new AnimationEndListener(this, 0));
    }

    /**
     * Returns without any message when savedPath is null. Shows a toast when the saved file no
     * longer exists. An open that throws FileNotFoundException or ActivityNotFoundException is
     * only logged.
     */
    public final void openWithExternalApp() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            f_2 builder = new f_2(activity);
            builder.d = 1;
            String path = photoItem.savedPath;
            if (path == null) return;
            File file = new File(path);
            if (file.exists()) {
                try {
                    Uri fileUri = Uri.fromFile(file);
                    String title = photoItem.title;
                    builder.d(fileUri, title);
                } catch (FileNotFoundException e) {
                    Log.i("IDPhotoItemFragment",
                            "FileNotFoundException  " + e.getMessage());
                } catch (ActivityNotFoundException e) {
                    Log.i("IDPhotoItemFragment",
                            "ActivityNotFoundException  " + e.getMessage());
                }
            } else {
                Toast.makeText(activity, R.string.fenvaro_file_not_found_msg,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The string passed with photoImageView is the item id, the same value that onViewCreated sets
     * as the image's transition name.
     */
    public final void openPhotoView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, IDPhotoViewActivity.class);
            intent.putExtra("idPhotoItem", photoItem);
            startActivity(intent, m_2.a(activity,
                    photoImageView, String.valueOf(photoItem.id)).toBundle());
        }
    }

    /**
     * Reads the item from the arguments before the view is built. The loading dialog gets this
     * fragment as its cancel listener, so cancelling it reaches onCancel.
     */
    @Override
    public final void M(@Nullable Bundle bundle) {
        super.M(bundle);
        Bundle bundle1 = p_3;
        if (bundle1 != null) {
            photoItem = bundle1.getParcelable("idPhotoItem");
        }
        loadingDialog = new LoadingDialog(getContext(), null, false, this);
    }

    @Override
    public final void O() {
        super.O();
        // Turns off the back callback when the view is torn down. onViewCreated turns it back on
        // and registers it again, tied to the new view lifecycle.
        onBackPressedCallback.setEnabled(false);
    }

    @Override
    public final void P() {
        super.P();
        // bannerAdLayout is only set in onViewCreated, so the banner is released only if the view
        // was actually created.
        if (bannerAdLayout != null) {
            CompatUtils.releaseBanner(this, bannerAdLayout);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                     @Nullable ViewGroup container,
                     @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_item_layout,
                container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            onBackPressedCallback.setEnabled(true);
            activity.getOnBackPressedDispatcher()
                    .addCallback(getViewLifecycleOwner(), onBackPressedCallback);
        }
        Toolbar toolbar = view.findViewById(R.id.photo_item_toolbar);
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 0));
        toolbar.setOnMenuItemClickListener(new FragmentMenuItemListener(this, 1));

        photoImageView = view.findViewById(R.id.photo_item_img);
        photoImageView.setOnClickListener(this);
        ConstraintLayout bottomControllerLayout =
                view.findViewById(R.id.photo_bottom_controller_layout);
        ConstraintLayout shareLayout =
                view.findViewById(R.id.print_share_layout);
        shareLayout.setOnClickListener(this);
        ConstraintLayout printerLayout =
                view.findViewById(R.id.print_printer_layout);
        printerLayout.setOnClickListener(this);
        RecyclerView printList = view.findViewById(R.id.print_list);
        // Clicks on the adapter's papers come back through onPaperClick.
        PrintPaperAdapter printPapersAdapter = new PrintPaperAdapter(photoItem);
        printPapersAdapter.paperClickListener = this;
        printList.setAdapter(printPapersAdapter);

        bannerAdLayout = view.findViewById(R.id.banner_ad_layout);
        CompatUtils.showBanner(this, bannerAdLayout);

        Context context = getContext();
        if (context != null) {
            IDPhotoItem photoItem = this.photoItem;
            if (photoItem != null) {
                int size = com.bumptech.glide.e_2.i(context, 200);
                String path = photoItem.savedPath;
                // Loads the saved file when it still exists and the item's Uri otherwise, both
                // scaled to a square of size by size.
                if (path != null && new File(path).exists()) {
                    ((RequestBuilder) com.bumptech.glide.Glide.with(photoImageView).d()
                            .load(path).override(size, size)
                            .m(o_2.a, new u_2(), true))
                            .into(photoImageView);
                } else {
                    ((RequestBuilder) com.bumptech.glide.Glide.with(photoImageView)
                            .load(photoItem.getUri()).override(size, size)
                            .m(o_2.a, new u_2(), true))
                            .into(photoImageView);
                }
                photoImageView.setTransitionName(String.valueOf(photoItem.id));
                // State 4 shows the share and printer layouts in place of the bottom controller.
                // Every other state shows the bottom controller and hides those two layouts.
                if (photoItem.state == 4) {
                    shareLayout.setVisibility(View.VISIBLE);
                    printerLayout.setVisibility(View.VISIBLE);
                    bottomControllerLayout.setVisibility(View.GONE);
                } else {
                    shareLayout.setVisibility(View.GONE);
                    printerLayout.setVisibility(View.GONE);
                    bottomControllerLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (activity != null) {
                    l2.f_2.f(activity).o();
                }
                return;
            }

            // Reached only when a context exists and the item is non-null, so both database
            // observers are tied to a view whose item is known.
            printList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            IDPhotoDatabase database = (IDPhotoDatabase) v1.a_2.c(context).d(IDPhotoDatabaseInitializer.class);
            IDPhotoDao idPhotoDao = database.idPhotoDao();
            // Observe this item's row so the page closes when it is removed
            n1.d0_2 query = n1.d0_2.o(1, "SELECT * FROM MyIxreTro WHERE _id = ? ");
            // Binds the item id to the single placeholder, which is index 1, so the observed query
            // returns only this item's row.
            query.V(photoItem.id, 1);
            idPhotoDao.database.e.b(new String[]{"MyIxreTro"}, false,
                            new QueryCallable(idPhotoDao, query, 4))
                    .d(getViewLifecycleOwner(), new ActivityObserver(1, activity));
            // FragmentObserver receives the paper list together with printPapersAdapter.
            idPhotoDao.getSpecificPapers()
                    .d(getViewLifecycleOwner(), new FragmentObserver(this, printPapersAdapter, 0));
        }

        TextView typeName = view.findViewById(R.id.photo_item_img_type);
        try {
            // typeNameRes is used as a string resource id. An id that cannot be resolved is
            // logged, and the rest of the setup carries on.
            typeName.setText(photoItem.typeNameRes);
        } catch (Resources.NotFoundException e) {
            Log.e("IDPhotoItemFragment",
                    "onViewCreated: set title error" + e.getMessage());
        }
        SaveDetailsView saveDetailsView = view.findViewById(R.id.photo_item_detail_layout);
        saveDetailsView.setPhotoItem(photoItem);
        photoItemDetailMask = view.findViewById(R.id.photo_item_detail_mask);
        photoItemDetailMask.setOnClickListener(new FragmentClickListener(this, 1));
        photoItemDetailView = view.findViewById(R.id.photo_item_detail);
        photoItemDetailView.setPhotoItem(photoItem);
        view.findViewById(R.id.photo_item_change_bg).setOnClickListener(this);
        view.findViewById(R.id.photo_item_annotation).setOnClickListener(this);
        view.findViewById(R.id.photo_item_share).setOnClickListener(this);
        view.findViewById(R.id.photo_item_print).setOnClickListener(this);
        view.findViewById(R.id.photo_item_zoom).setOnClickListener(this);
        printPaperLayout = view.findViewById(R.id.print_paper_layout);
    }

    @Override
    public final int getFragmentId() {
        return R.id.photo_item_fragment;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Returns early unless canProceed() allows it. When the source file exists, states 0 to 2
        // navigate straight to the change-background screen and state 3 runs work in the
        // background behind the loading dialog. Any other state, or a missing source file, falls
        // back to face detection on the item's Uri. For example, a state 4 item with its source
        // file present reaches detectFace.
        if (id == R.id.photo_item_change_bg) {
            if (!canProceed()) {
                return;
            }
            boolean flag = true;
            if (photoItem != null && photoItem.sourcePath != null
                    && new File(photoItem.sourcePath).exists()) {
                switch (photoItem.state) {
                    case 0:
                    case 1:
                    case 2:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("idPhotoItem", photoItem);
                        navigate(R.id.action_photo_item_to_change_bg, bundle);
                        flag = false;
                        break;
                    case 3:
                        loadingDialog.showLoading();
                        // Cleared before each run, because onCancel sets it to true and it would
                        // otherwise still be true from an earlier cancelled run.
                        detectionCancelled = false;
                        com.bumptech.glide.d_2.T().execute(new q0_2(this, 21, photoItem));
                        flag = false;
                        break;
                }
            }
            if (flag) {
                loadingDialog.showLoading();
                detectionCancelled = false;
                detectFace(photoItem.getUri());
            }
        } else if (id == R.id.photo_item_annotation) {
            boolean flag = true;
            if (photoItem != null && photoItem.sourcePath != null
                    && new File(photoItem.sourcePath).exists()) {
                switch (photoItem.state) {
                    case 2:
                    case 1:
                    case 0:
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("idPhotoItem", photoItem);
                        navigate(R.id.action_photo_item_to_annotation, bundle);
                        flag = false;
                        break;
                }
            }
            if (flag) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("imageUri", photoItem.getUri());
                navigate(R.id.action_saved_to_annotation, bundle);
            }
        } else if (id == R.id.photo_item_share ||
                id == R.id.print_share_layout) {
            Context context = getContext();
            if (context != null) {
                ContentResolver cr = context.getContentResolver();
                Uri newUri = photoItem.getUri();
                // Shares only when the Uri still resolves through the content resolver; otherwise
                // it shows the share-failed toast.
                if (UriUtils.exists(cr, newUri)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, newUri);
                    intent.setType("image/*");
                    startActivity(Intent.createChooser(intent, context
                            .getString(R.string.fenvaro_whichShare)), null);
                } else {
                    Toast.makeText(context, R.string.ixreTro_share_failed_tips,
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.photo_item_print) {
            // With no papers, printing is reported as unsupported and nothing navigates.
            if (printPapers == null || printPapers.size() == 0) {
                Toast.makeText(getContext(), R.string.pager_print_unsupported,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Prefers the first paper whose type is 6 and falls back to the first paper. For
            // example, papers with types 2, 6 and 3 give the second paper, and types 2 and 3 give
            // the first.
            SpecificPaper printPaper = (SpecificPaper) printPapers.get(0);
            for (SpecificPaper item : (ArrayList<SpecificPaper>) printPapers) {
                if (6 == (int) item.type) {
                    printPaper = item;
                    break;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("printPaper", printPaper);
            bundle.putParcelable("idPhotoItem", photoItem);
            navigate(R.id.action_photo_item_to_print_preview, bundle);
        } else if (id == R.id.photo_item_zoom
                || id == R.id.photo_item_img) {
            openPhotoView();
        } else if (id == R.id.print_printer_layout) {
            // interceptAction returning true stops the external open.
            boolean flag = !CompatUtils.interceptAction(this, new g_2(0, this));
            if (flag) {
                openWithExternalApp();
            }
        }
    }

    @Override
    public final void onPaperClick(int position) {
        // Hides the paper panel even when the position is out of range. In that case nothing
        // navigates and the click only closes the panel.
        animatePrintPaperLayout(false);
        if (printPapers != null && position >= 0 && position < printPapers.size()) {
            SpecificPaper printPaper = (SpecificPaper) printPapers.get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("printPaper", printPaper);
            bundle.putParcelable("idPhotoItem", photoItem);
            navigate(R.id.action_photo_item_to_print_preview, bundle);
        }
    }

    @Override
    public final void onFaceDetected(@Nullable Bitmap bitmap, @Nullable Rect rect) {
        // The face rect is always sent. The bitmap, positionRect and matrix values are added only
        // for state 3 items, the case that onClick sent to background work instead of detectFace.
        Bundle bundle = new Bundle();
        bundle.putParcelable("faceBorder", rect);
        if (photoItem.state == 3) {
            bundle.putBinder("bitmapBinder", new BitmapBinder(bitmap, 2));
            bundle.putParcelable("positionRectF", positionRect);
            bundle.putParcelable("matrixArray", new MatrixValues(matrixValues));
        }
        navigate(R.id.action_photo_item_to_change_bg, bundle);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Detaching the detector callback and marking detection as cancelled keeps a result that
        // arrives late from going ahead after the user has dismissed the loading dialog.
        faceDetector.callback = null;
        detectionCancelled = true;
    }

    /**
     * Created enabled. onViewCreated and O then switch it on and off to follow the view lifecycle.
     */
    public final i0_2 onBackPressedCallback = new i0_2(6, this, true);
}
