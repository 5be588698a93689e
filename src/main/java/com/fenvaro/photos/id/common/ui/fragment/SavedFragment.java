/*
 * Shows a saved photo with its type name and details, and sends the user from it to background
 * change, annotation, sharing, printing, a zoomed view or the home screen. onCreate reads the
 * image URI, Specific and IDPhotoItem from the arguments, and every later step reads those fields,
 * so it must run before onViewCreated wires the views. Every button is routed through the one
 * onClick, where the item's A value picks between sending the item, sending the plain URI or
 * starting background work. The bitmapPending flag, positionRect and matrixValues are shared
 * between onClick and onFaceBorderReady, which picks the extras for the background-change bundle.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import a0.h_2;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.q0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.n_2;
import androidx.fragment.app.i0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.cameracompat.d0_2;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;
import com.fenvaro.photos.id.common.ui.widget.PagerPrintTips;
import com.fenvaro.photos.id.common.ui.widget.SaveDetailsView;

import h1.s_2;

import idphoto.passport.portrait.pro.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import k0.h0_2;
import k0.w0_2;

import k1.f_2;

import kotlinx.coroutines.flow.g_2;

import l1.e_2;

import r7.d_2;

import tc.x_2;

import v7.f0_2;
import v7.s0;
import v7.u0_2;

import x7.b_2;

import z.m_2;

public class SavedFragment extends d_2 implements View.OnClickListener, b_2 {
    public static final int NO_VALUE = 0;
    public Uri imageUri;
    public SharedPreferences prefs;
    /**
     * Read in onCreate with a default of true, then cleared and stored by showPrintTips, so the
     * tip is drawn on a first visit only.
     */
    public boolean firstEntry;
    public FrameLayout bannerAdLayout;
    public View printMask;
    public ConstraintLayout printPaperLayout;
    public Specific specific;
    public IDPhotoItem photoItem;
    public boolean isPrintPhoto;
    /**
     * Untyped list that onClick and onPaperSelected cast to SpecificPaper; null and empty are both
     * treated as no paper support.
     */
    public ArrayList printPapers;
    public final RectF positionRect = new RectF();
    /**
     * Nine floats, the size of a 3x3 matrix; onFaceBorderReady wraps the array in MatrixValues for
     * the type 3 path.
     */
    public final float[] matrixValues = new float[9];
    public AppCompatImageView saveImage;
    /**
     * Set to true only by the type 2 background-change path and to false by type 3;
     * onFaceBorderReady reads it to pick which extras it sends.
     */
    public boolean bitmapPending = false;
    /**
     * Passed to the activity's back-pressed dispatcher in onViewCreated, and switched with b(true)
     * there and b(false) on destroy and on the home button.
     */
    public final i0_2 backgroundTask = new i0_2(9, this, true);

    // Shows the print tip once, the first time this screen is entered.
    public static void showPrintTips(SavedFragment fragment, View view, int offset) {
        // Print photos never show the tip; the flag is cleared before saving so a second call in
        // the same session also skips it.
        if (!fragment.isPrintPhoto && fragment.firstEntry) {
            fragment.firstEntry = false;
            fragment.prefs.edit().putBoolean("pref_first_entry_save_view", fragment.firstEntry).apply();
            PagerPrintTips tips = view.findViewById(R.id.high_light);
            tips.setVisibility(View.VISIBLE);
            tips.t = offset;
            float padding = fragment.e0().getResources().getDimension(R.dimen.spec_high_light_padding);
            View printView = view.findViewById(R.id.save_print);
            // Only the second and fourth entries carry the dimension padding; the first and third
            // stay zero.
            float[] paddings = {0.0F, padding, 0.0F, padding};
            tips.r = printView;
            tips.s = paddings;
            // Each field change is followed by postInvalidate so the widget redraws with the new
            // target view and text.
            tips.postInvalidate();
            String text = tips.getContext().getResources().getString(R.string.pager_print_free);
            tips.m = text;
            tips.postInvalidate();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_save_layout, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reset first so missing arguments or a null item leave it false; only an item whose A
        // equals 4 counts as a print photo.
        isPrintPhoto = false;
        if (args != null) {
            imageUri = args.getParcelable("imageUri");
            specific = args.getParcelable("specific");
            photoItem = args.getParcelable("idPhotoItem");
            if (photoItem != null) {
                isPrintPhoto = photoItem.A == 4;
            }
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(t());
        firstEntry = prefs.getBoolean("pref_first_entry_save_view", true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Switched off before the view goes away, matching the b(true) made when the view was
        // created.
        backgroundTask.b(false);
        if (bannerAdLayout != null) {
            d0_2.s(this, bannerAdLayout);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ComponentActivity activity = r();
        if (activity != null) {
            // Only done when r() gives an activity; with no activity the callback is neither
            // switched on nor added.
            backgroundTask.b(true);
            activity.getOnBackPressedDispatcher().a(getViewLifecycleOwner(), backgroundTask);
        }

        Toolbar toolbar = view.findViewById(R.id.save_toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            requireActivity().onBackPressed();
        });
        saveImage = view.findViewById(R.id.save_img);
        saveImage.setOnClickListener(this);
        AppCompatTextView typeName = view.findViewById(R.id.save_img_type);
        SaveDetailsView saveDetailsView = view.findViewById(R.id.save_detail_layout);
        // A SpecificIDPhoto supplies the type name and details; otherwise the item does, and with
        // neither the name and details are left unset.
        if (specific instanceof SpecificIDPhoto) {
            SpecificIDPhoto specificIDPhoto = (SpecificIDPhoto) specific;
            typeName.setText(specificIDPhoto.v);
            saveDetailsView.setSpecific(specificIDPhoto);
        } else {
            if (photoItem != null) {
                saveDetailsView.setPhotoItem(photoItem);
                typeName.setText(photoItem.y);
            }
        }
        printMask = view.findViewById(R.id.print_mask);
        printMask.setOnClickListener(this);
        printPaperLayout = view.findViewById(R.id.print_paper_layout);
        view.findViewById(R.id.save_home).setOnClickListener(this);
        view.findViewById(R.id.save_change_bg).setOnClickListener(this);
        view.findViewById(R.id.save_photo_annotation).setOnClickListener(this);
        view.findViewById(R.id.save_share).setOnClickListener(this);
        view.findViewById(R.id.save_print).setOnClickListener(this);
        view.findViewById(R.id.save_zoom).setOnClickListener(this);
        saveDetailsView.post(new h0_2(view, 1));
        ConstraintLayout bottomLayout = view.findViewById(R.id.save_bottom_layout);
        ConstraintLayout printShareLayout = view.findViewById(R.id.print_share_layout);
        printShareLayout.setOnClickListener(this);
        ConstraintLayout printPrinterLayout = view.findViewById(R.id.print_printer_layout);
        printPrinterLayout.setOnClickListener(this);
        RecyclerView printList = view.findViewById(R.id.print_list);
        // The adapter is built from the item, which may be null if the arguments lacked one.
        n6.e_2 printAdapter = new n6.e_2(photoItem);
        printAdapter.m = this;
        printList.setAdapter(printAdapter);
        bannerAdLayout = view.findViewById(R.id.banner_ad_layout);
        // Paired with d0_2.s in onDestroyView, both given the same banner layout.
        d0_2.o(this,bannerAdLayout);

        Context context = t();
        w0_2.u(view, new s0(this, view, context, printShareLayout, printPrinterLayout, bottomLayout, printList, printAdapter));
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save_home) {
            // Switched off before the q call so it does not stay active while the fragment is
            // left.
            backgroundTask.b(false);
            s_2 navController = l2.f_2.f(d0());
            if (navController.q(R.id.home_fragment, false, false)) {
                // b is called only when q returns true.
                navController.b();
            }
        } else if (id == R.id.save_change_bg) {
            // w0() returning false stops the click with no fallback.
            if (!w0()) {
                return;
            }
            boolean fromOriginal = true;
            if (photoItem != null) {
                String changedPath = photoItem.z;
                if (changedPath != null) {
                    File changedFile = new File(changedPath);
                    if (changedFile.exists()) {
                        // Types 0 and 1 return at once with both parcels; types 2 and 3 start
                        // background work and clear fromOriginal; any other type, such as 4, falls
                        // through to z0 with the original URI.
                        switch (photoItem.A) {
                            case 0:
                            case 1:
                                Bundle args = new Bundle();
                                args.putParcelable("specific", specific);
                                args.putParcelable("idPhotoItem", photoItem);
                                r0(R.id.action_saved_to_change_background, args);
                                return;

                            case 2:
                                r0.b();
                                q0 = false;
                                fromOriginal = false;
                                // Marks the bitmap path so onFaceBorderReady sends the bitmap
                                // together with the item.
                                bitmapPending = true;
                                Uri oldUri = imageUri;
                                // The file and the current URI are handed to n_2 on the executor
                                // from d_2.T(), so the click returns at once.
                                com.bumptech.glide.d_2.T().execute(new n_2(this, changedFile, oldUri, 8));
                                break;

                            case 3:
                                r0.b();
                                q0 = false;
                                fromOriginal = false;
                                // Cleared so onFaceBorderReady takes the type 3 branch, which
                                // sends the position rect and matrix values.
                                bitmapPending = false;
                                IDPhotoItem itemCopy = photoItem;
                                com.bumptech.glide.d_2.T().execute(new q0_2(this, 23, itemCopy));
                                break;
                        }
                    }
                }
            }
            // Reached when the item is null, its path is null, the file is missing or the type is
            // not 0 to 3; for example, a type 4 item with an existing file still uses imageUri.
            if (fromOriginal) {
                r0.b();
                q0 = false;
                z0(imageUri);
            }
        } else if (id == R.id.save_photo_annotation) {
            boolean fromOriginal = true;
            if (photoItem != null) {
                String changedPath = photoItem.z;
                if (changedPath != null) {
                    File changedFile = new File(changedPath);
                    // Only types 0 to 3 with an existing file send the item; a print photo of type
                    // 4 sends imageUri instead.
                    if (changedFile.exists() && (photoItem.A == 2 || photoItem.A == 1
                            || photoItem.A == 0 || photoItem.A == 3)) {
                        fromOriginal = false;
                        Bundle args = new Bundle();
                        args.putParcelable("idPhotoItem", photoItem);
                        r0(R.id.action_saved_to_annotation, args);
                    }
                }
            }

            if (fromOriginal) {
                Bundle args = new Bundle();
                args.putParcelable("imageUri", imageUri);
                r0(R.id.action_saved_to_annotation, args);
            }
        } else if (id == R.id.save_share || id == R.id.print_share_layout) {
            shareImage();
        } else if (id == R.id.save_print) {
            // Null and empty lists both show the unsupported toast rather than opening the
            // preview.
            if (printPapers != null && printPapers.size() != 0) {
                SpecificPaper defaultPaper = (SpecificPaper) printPapers.get(0);
                // The first paper stays the default unless one has y equal to 6 after an int cast;
                // with y values 4, 6, 6 the second paper is chosen and the loop stops.
                for (SpecificPaper specificPaper : (ArrayList<SpecificPaper>) printPapers) {
                    if (6 == (int) specificPaper.y) {
                        defaultPaper = specificPaper;
                        break;
                    }
                }
                Bundle args = new Bundle();
                args.putParcelable("idPhotoItem", photoItem);
                args.putParcelable("printPaper", defaultPaper);
                r0(R.id.action_saved_to_print_preview, args);
            } else {
                Toast.makeText(t(), R.string.pager_print_unsupported, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.save_zoom) {
            openPhotoView();
        } else if (id == R.id.save_img) {
            openPhotoView();
        } else if (id == R.id.print_printer_layout) {
            // openFileWithViewer is used as a fallback only when d0_2.J returns false.
            boolean result = d0_2.J(this, new g_2(1, this));
            if (!result) {
                openFileWithViewer();
            }
        }
    }

    @Override
    public final void onPaperSelected(int index) {
        // The panel is hidden before the index is checked, so a bad index still closes it.
        setPrintPanelVisible(false);
        // An index out of range is ignored; with three papers, index 3 or -1 opens no preview.
        if (printPapers != null && index >= 0 && index < printPapers.size()) {
            SpecificPaper specificPaper = (SpecificPaper) printPapers.get(index);
            Bundle args = new Bundle();
            args.putParcelable("idPhotoItem", photoItem);
            args.putParcelable("printPaper", specificPaper);
            r0(R.id.action_saved_to_print_preview, args);
        }
    }

    @Override
    public final void onFaceBorderReady(Bitmap bitmap, Rect rect) {
        Bundle args = new Bundle();
        args.putParcelable("specific", specific);
        // These two extras are in every bundle sent from here, whichever branch follows.
        args.putParcelable("faceBorder", rect);
        // When bitmapPending is true (type 2 path), the bitmap is sent with the item. Otherwise
        // type 3 sends it with the position rect and matrix values. Any other type sends only the
        // specific and face rect, as does a null item.
        if (bitmapPending) {
            args.putBinder("bitmapBinder", new u0_2(bitmap, 0));
            args.putParcelable("idPhotoItem", photoItem);
        } else if (photoItem != null && photoItem.A == 3) {
            args.putBinder("bitmapBinder", new u0_2(bitmap, 1));
            args.putParcelable("positionRectF", positionRect);
            args.putParcelable("matrixArray", new MatrixValues(matrixValues));
        }
        r0(R.id.action_saved_to_change_background, args);
    }

    private void shareImage() {
        Context context = t();
        boolean result = false;
        if (context != null && photoItem != null) {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = photoItem.d();
            // Sharing goes ahead only when x_2.w accepts the resolver and URI; a null context, a
            // null item or a rejected URI all end in the failure toast.
            if (x_2.w(resolver, uri)) {
                com.bumptech.glide.e_2.F(this, uri, "image/*");
                result = true;
            }
        }
        if (!result) {
            Toast.makeText(context, R.string.ixreTro_share_failed_tips, Toast.LENGTH_SHORT).show();
        }
    }

    public final void openPhotoView() {
        ComponentActivity activity = r();
        if (activity != null && photoItem != null) {
            Intent intent = new Intent(activity, IDPhotoViewActivity.class);
            // Uses the same extra key as the bundles built in onClick.
            intent.putExtra("idPhotoItem", photoItem);
            // A null photoItem opens nothing; its k value becomes the shared transition name for
            // saveImage.
            k0(intent, m_2.a(activity, saveImage,
                    String.valueOf(photoItem.k)).toBundle());
        }
    }

    public final void openFileWithViewer() {
        ComponentActivity activity = r();
        if (activity != null && photoItem != null) {
            // Built only when r() gives an activity and the item is non-null; otherwise the method
            // does nothing.
            f_2 intentBuilder = new f_2(activity);

            intentBuilder.d = 1;
            String path = photoItem.B;
            // A null path ends silently; only an existing path whose file is missing shows a
            // toast.
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    try {
                        // The file URI is passed with the item's l value.
                        intentBuilder.d(Uri.fromFile(file), photoItem.l);
                    } catch (FileNotFoundException e) {
                        // Both failures are only logged; the user sees no message.
                        Log.i("SavedFragment", "FileNotFoundException  " + e.getMessage());
                    } catch (ActivityNotFoundException e) {
                        Log.i("SavedFragment", "ActivityNotFoundException  " + e.getMessage());
                    }
                } else {
                    Toast.makeText(activity, R.string.fenvaro_file_not_found_msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public final void setPrintPanelVisible(boolean show) {
        // The height is read when called, so a layout that has not yet been measured gives 0 and
        // the slide covers no distance.
        int distance = printPaperLayout.getHeight();
        ValueAnimator transAnimator = ValueAnimator.ofFloat(0.0F, distance);
        transAnimator.addUpdateListener(new f0_2(this, distance, false, 2));
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.6F, 0.0F);
        alphaAnimator.addUpdateListener(new q6.b_2(3, this, false));

        // Both animators run for 500 ms and start together, so the slide and the fade from 0.6 to
        // 0 end at the same time.
        transAnimator.setDuration(500);
        alphaAnimator.setDuration(500);
        transAnimator.start();
        alphaAnimator.start();
    }

    @Override
    public final int getFragmentId() {
        // Returns this screen's id as declared in the resources.
        return R.id.saved_fragment;
    }

    @Override
    public final void runOnMainThread() {
        Context context = t();
        // With no context nothing is scheduled.
        if (context != null) {
            // Executor bound to the main looper
            Executor executor;
            // API 28 and above get the executor from h_2.a; older versions wrap a Handler on the
            // context's main looper in g0.h_2.
            if (Build.VERSION.SDK_INT >= 28) {
                executor = h_2.a(context);
            } else {
                Handler handler = new Handler(context.getMainLooper());
                executor = new g0.h_2(0, handler);
            }
            executor.execute(new e_2(context, 2));
        }
    }
}
