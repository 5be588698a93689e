/*
 * Hosts the background-change editor: an editor view shows the portrait, and a bottom navigation
 * bar drives a child NavHostController whose fragment destinations open in change_bg_bottom_view.
 * Arguments supply the bitmap through a binder, its position rect and matrix, the photo item and
 * an optional size spec. Protobuf messages from the editor replace the shared specificPhoto and
 * preview the saved background colour through the view model. When saving, onEditorReady weighs
 * width × height × 4 against available memory. It then either runs IdPhotoTask on a new thread or
 * shows MemoryCheckSaver, whose answers come back through onSaveAnyway or onReduceSize.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import navigation.PointMath;
import androidx.lifecycle.ViewModelLazy;

import feedback.ui.BaseEditorFragment;

import app.photo.ui.BitmapAidlStub;
import aidl.BitmapAidl;

import org.greenrobot.eventbus.EventBus;

import changebg.BottomLayoutTask;
import changebg.ChangeBgBackPressHandler;
import changebg.DraftSaveClickListener;
import app.idphoto.callbacks.PhotoResultPoster;
import changebg.TextEditHandler;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IxreTroPb$AnnotationSavePb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.fenvaro.photos.id.common.widgets.TextElement;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.protobuf.MessageLite;

import ui.LoadingDialog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listeners.DecodePbFileListener;

import events.SpecificPhotoEvent;

import com.fenvaro.photos.id.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.language.picker.MemoryCheckSaver;

import memory.MemoryCheckListener;

import app.photo.IdPhotoTask;

import app.backgrounds.tasks.EditorViewModel;

import media.gl.GlThread;

public final class ChangeBackgroundFragment extends BaseEditorFragment
		implements MemoryCheckListener, Toolbar.OnMenuItemClickListener, DecodePbFileListener {
	public static final int DEFAULT_FLAG;
	/**
	 * Scoped to this fragment's own ViewModelStore, so the view model lives as long as the
	 * fragment. It is created on the first getViewModel() call.
	 */
	public final kotlin.Lazy<EditorViewModel> viewModel;
	public View rootView;
	public String inputHint;
	/**
	 * Output size spec used by the save. It stays null until the arguments, a protobuf message or
	 * createSpecificFromEditor fill it, and it stays null when the editor has no photo.
	 */
	public SpecificIDPhoto specificPhoto;
	public NavHostController navController;
	public ViewGroup bottomContainer;
	public BottomNavigationView bottomBar;
	/**
	 * Set to true only in onPbMessage, for annotation or change-background results that arrive
	 * without an idPhotoItem. While it is true, interceptBack shows the save prompt instead of
	 * letting back through.
	 */
	public boolean draftSavePending;
	public long timestamp;
	public final ChangeBgBackPressHandler backPressedCallback;
	public IDPhotoItem idPhotoItem;
	public IDPhotoChangeBgView editorView;
	/**
	 * Worker handed to every IdPhotoTask. It is built once in onViewCreated and its looper is quit
	 * in onDestroy.
	 */
	public GlThread backgroundThread;
	public final TextEditHandler textEditCallback;

	static {
		DEFAULT_FLAG = 0;
	}

	/**
	 * Both callbacks capture this fragment so they exist before onAttach registers the back
	 * handler and onViewCreated hands the text callback to the editor.
	 */
	public ChangeBackgroundFragment() {
		viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EditorViewModel.class),
				this::getViewModelStore, this::getDefaultViewModelCreationExtras, this::getDefaultViewModelProviderFactory);
		textEditCallback = new TextEditHandler(this);
		backPressedCallback = new ChangeBgBackPressHandler(this);
	}

	/**
	 * Builds the spec from the editor's photo when none exists yet, then lets adjustPhotoSize
	 * update that same object for the chosen dpi.
	 */
	@Override
	public final void setSizeOption(int dpi) {
		if (this.specificPhoto == null) {
			this.specificPhoto = this.createSpecificFromEditor();
		}
		final SpecificIDPhoto specificPhoto = this.specificPhoto;
		BaseEditorFragment.adjustPhotoSize(specificPhoto, dpi);
	}

	/** Back on this screen (ChangeBgBackPressHandler): true holds it while the save prompt shows. */
	public final boolean interceptBack(Context c) {
		if (draftSavePending) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(c);
			builder.setMessage(R.string.ixreTro_draft_save_tips);
			builder.setPositiveButton(R.string.ok, new DraftSaveClickListener(
					this, c, 1));
			// A null listener means Cancel only dismisses the dialog, and the screen stays open.
			builder.setNegativeButton(R.string.cancel, null);
			builder.show();
		}
		return draftSavePending;
	}

	/**
	 * Closes a panel fragment hosted in change_bg_bottom_view2 and brings back the bar and the nav
	 * container with the colour tab selected. It does nothing when no fragment is there.
	 */
	public final void removeBottomFragment() {
		final ViewGroup bottomView2 = (ViewGroup) requireView()
				.findViewById(R.id.change_bg_bottom_view2);
		final FragmentManager fm = this.getChildFragmentManager();
		final Fragment f0 = fm.findFragmentById(R.id.change_bg_bottom_view2);
		if (f0 != null) {
			bottomView2.clearAnimation();
			bottomView2.removeAllViews();
			// INVISIBLE rather than GONE keeps the panel's layout space while it is empty.
			bottomView2.setVisibility(View.INVISIBLE);
			final FragmentManager fragmentManager = this.getChildFragmentManager();
			final FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.remove(f0);
			// Allowing state loss lets this run from onResume and the save menu item without
			// throwing after state has been saved.
			ft.commitAllowingStateLoss();
			final View view = this.bottomBar;
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
			final ViewGroup vg = this.bottomContainer;
			if (vg != null) {
				vg.setVisibility(View.VISIBLE);
			}
			final NavigationBarView bottomBar = this.bottomBar;
			if (bottomBar != null) {
				bottomBar.setSelectedItemId(R.id.change_bg_color);
			}
		}
	}

	/**
	 * Shows a loading dialog and builds the spec if needed. It then runs IdPhotoTask on a plain
	 * new thread with the editor's photo, the spec, the GlThread worker and a PhotoResultPoster
	 * that holds the dialog. The photo passed is null when editorView is not set yet.
	 */
	public final void startSaveTask(Context c) {
		final LoadingDialog progressDialog = new LoadingDialog(c, 15);
		progressDialog.showDialog();
		final SpecificIDPhoto specificPhoto = this.specificPhoto;
		if (specificPhoto == null) {
			this.specificPhoto = this.createSpecificFromEditor();
		}
		final IDPhotoChangeBgView editorView = this.editorView;
		ChangeBgIDPhoto idPhoto;
		if (editorView != null) {
			idPhoto = editorView.getIDPhoto();
		} else {
			idPhoto = null;
		}
		PhotoResultPoster saveComplete = new PhotoResultPoster(this, progressDialog, c);
		final GlThread h = this.backgroundThread;
		// Reads the field again rather than the local captured above, so a spec just created by
		// createSpecificFromEditor is the one saved.
		final IdPhotoTask task = new IdPhotoTask(c, idPhoto,
				this.specificPhoto, saveComplete, h);
		new Thread(task).start();
	}

	/**
	 * Width is always the portrait's width. Height is photo.reserved when a label is shown,
	 * otherwise the portrait's height, and a missing portrait counts as 0. For example, a 600 ×
	 * 800 portrait without a label becomes createSpecific(600, 800). The result is null when there
	 * is no editor or photo.
	 */
	public final SpecificIDPhoto createSpecificFromEditor() {
		Bitmap b;
		int sizeB = 0;
		int sizeA = 0;
		final IDPhotoChangeBgView editorView = this.editorView;
		if (editorView != null) {
			final ChangeBgIDPhoto photo = editorView.getIDPhoto();
			if (photo != null) {
				b = photo.portrait;
				if (b != null) {
					sizeA = b.getWidth();
				} else {
					sizeA = 0;
				}

				if (photo.showLabel) {
					sizeB = photo.reserved;
				} else {
					b = photo.portrait;
					if (b != null) {
						int sizeB2 = b.getHeight();
						sizeB = sizeB2;
					} else {

						sizeB = 0;
					}
				}
				return this.createSpecific(sizeA, sizeB);
			}
		}
		return null;
	}

	/**
	 * Fixes dpi at 300 and converts pixels to millimetres. For a 600 × 800 input, that is 25.4 ×
	 * 600 / 300 = 50.8 and 25.4 × 800 / 300 ≈ 67.73, before roundValue. It returns null whenever
	 * the editor has no photo, whatever sizes are passed.
	 */
	public final SpecificIDPhoto createSpecific(int mBitmapWidth, int mBitmapHeight) {
		final IDPhotoChangeBgView editorView = this.editorView;
		SpecificIDPhoto photo;
		if (editorView != null && editorView.getIDPhoto() != null) {
			photo = new SpecificIDPhoto("ChangeBackground", 4);
			photo.categoryKey = "ChangeBackground";
			photo.titleRes = R.string.ixreTro_photo_edit;
			photo.dpi = 300;
			photo.pixelWidth = mBitmapWidth;
			photo.pixelHeight = mBitmapHeight;
			// pixels to millimetres at the photo's dpi
			photo.mmWidth = util.NumberUtils.roundValue(25.4f * mBitmapWidth / photo.dpi);
			photo.mmHeight = util.NumberUtils.roundValue(25.4f * mBitmapHeight / photo.dpi);
			return photo;
		}
		return null;
	}

	@Override
	public final int getRequestTypeId() {
		return R.id.change_background_fragment;
	}

	/**
	 * The hint needs a Context, so it is read here. The back callback is registered with this
	 * fragment as owner, so the dispatcher drops it when the fragment is destroyed.
	 */
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		String hint = context.getString(R.string.ixreTro_change_bg_input_hint);
		this.inputHint = hint;
		final OnBackPressedDispatcher onBackPressedDispatcher = this.requireActivity().getOnBackPressedDispatcher();
		final ChangeBgBackPressHandler onBackPressedCallback = this.backPressedCallback;
		onBackPressedDispatcher.addCallback(this, onBackPressedCallback);
	}

	/**
	 * The child controller shares this fragment's lifecycle and ViewModelStore. Its dialog and
	 * fragment navigators both use the child FragmentManager, and fragment destinations go into
	 * change_bg_bottom_view.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Context context = this.requireContext();
		try {
			navController = new NavHostController(context);
			navController.setLifecycleOwner(this);
			navController.setViewModelStore(getViewModelStore());
			final androidx.navigation.NavigatorProvider navigatorProvider = navController.getNavigatorProvider();
			final Context e02 = this.requireContext();
			final FragmentManager s = this.getChildFragmentManager();
			navigatorProvider.addNavigator(new DialogFragmentNavigator(e02, s));
			navController.getNavigatorProvider().addNavigator(new FragmentNavigator(context, this.getChildFragmentManager(),
					R.id.change_bg_bottom_view));
		} catch (Exception exception) {
			// Errors are only logged. If navController was never assigned, onViewCreated skips the
			// graph and bar setup.
			Log.e("ChangePhotoBackgroundFragment", "onCreate error: " + exception);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated hierarchy is cached, so a view recreated later reuses the same editor and
		// its state.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_change_background_layout,
					container, false);
		}
		return rootView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		final GlThread backgroundThread = this.backgroundThread;
		if (backgroundThread != null) {
			final Looper h = backgroundThread.getLooper();
			if (h != null) {
				// quitSafely lets messages already due on the worker finish before its loop stops.
				h.quitSafely();
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Each resume re-lays out the editor and closes any open bottom panel through
		// removeBottomFragment.
		final View viewById = this.requireView()
				.findViewById(R.id.change_bg_editor_view);
		((IDPhotoChangeBgView) viewById).requestLayout();
		this.removeBottomFragment();
	}

	@Override
	public final void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The save worker is made the first time the view is created and kept for later views.
		// Its looper is quit in onDestroy().
		if (backgroundThread == null) {
			backgroundThread = new GlThread();
		}
		// Views and arguments are bound only when there is no saved state. With a saved bundle,
		// this method sets up nothing beyond the worker.
		if (savedInstanceState == null) {
			final Toolbar viewById = (Toolbar) view
					.findViewById(R.id.change_bg_toolbar);
			viewById.setOnMenuItemClickListener(this);
			viewById.setNavigationOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
			final View viewById2 = view
					.findViewById(R.id.change_bg_editor_view);
			final IDPhotoChangeBgView editorView = (IDPhotoChangeBgView) viewById2;
			editorView.setDecodePbFileListener(this);
			editorView.setTextEditCallback(this.textEditCallback);
			final Bundle args = this.getArguments();

			if (args != null) {
				final IBinder binder = args.getBinder("bitmapBinder");
				final BitmapAidl iBinder;
				// Only a BitmapAidlStub is used. Any other binder, or a missing one, leaves the
				// editor without an origin bitmap.
				if (binder instanceof BitmapAidlStub) {
					iBinder = (BitmapAidl) binder;
				} else {
					iBinder = null;
				}

				// Missing keys yield null, and each value below is applied only when present.
				IDPhotoItem item = (IDPhotoItem) BundleCompat.getParcelable(args, "idPhotoItem",
						IDPhotoItem.class);
				this.idPhotoItem = item;
				final RectF rectF = (RectF) BundleCompat.getParcelable(args, "positionRectF",
						RectF.class);
				final MatrixValues matrixValues = (MatrixValues) BundleCompat.getParcelable(
						args, "matrixArray", MatrixValues.class);
				if (iBinder != null) {
					try {
						if (false) {
							throw (RemoteException) null;
						}
						editorView.setOriginBitmap(iBinder.getBitmap());
					} catch (RemoteException remoteException) {
						Log.e("ChangePhotoBackgroundFragment",
								"bitmapBinder getBitmap error:" + remoteException);
					}

				}
				if (rectF != null) {
					editorView.setPositionRectF(rectF);
				}
				if (matrixValues != null) {
					editorView.setPositionMatrix(matrixValues);
				}
				final Specific specific = (Specific) BundleCompat.getParcelable(args,
						"specific", Specific.class);
				// Other kinds of Specific are dropped, and the spec is then built later from the
				// editor's photo.
				if (specific instanceof SpecificIDPhoto) {
					this.specificPhoto = (SpecificIDPhoto) specific;
				}
				if (item != null) {
					editorView.setPhotoItem(item);
				}
			}
			// Stored only after the arguments have been applied. Until then, save and spec code
			// reads it as null.
			this.editorView = editorView;
			BottomNavigationView navigationView = (BottomNavigationView) view
					.findViewById(R.id.change_bg_bottom_bar);
			this.bottomBar = navigationView;
			ViewGroup vg1 = (ViewGroup) view
					.findViewById(R.id.change_bg_bottom_view);
			bottomContainer = vg1;
			final ViewGroup viewById5 = (ViewGroup) view
					.findViewById(R.id.change_bg_bottom_view2);
			final NavHostController navController = this.navController;
			if (navController != null) {
				final ViewGroup bottomFragmentContainer = vg1;
				Navigation.setViewNavController(bottomFragmentContainer, this.navController);

				navController.setGraph(
						navController.getNavInflater().inflate(R.navigation.navi_change_photo_bg_bottom), null);
				final BottomNavigationView bottomNaviBar = navigationView;
				// Receives the bar, the controller and the editor's requestLayout as a callback.
				PointMath.setup(bottomNaviBar, navController, editorView::requestLayout);
			}
			// Runs in the view lifecycle scope, so the coroutine is cancelled when this view is
			// destroyed.
			BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new
					BottomLayoutTask(viewById5, vg1, this, editorView, navigationView, null));
		}
	}

	@Override
	public final void onPbMessage(MessageLite message) {
		if (message instanceof IxreTroPb$SpecificSavePb) {
			final IxreTroPb$SpecificSavePb msg = (IxreTroPb$SpecificSavePb) message;
			this.specificPhoto = new SpecificIDPhoto(msg.getSpecific().getSpecific(),
					msg.getSpecific());
			final BackgroundColor bgColor = new BackgroundColor(msg.getBgColor());
			this.getViewModel().previewBackground(bgColor);
		} else if (message instanceof IxreTroPb$AnnotationSavePb) {
			if (idPhotoItem != null) {
				SpecificIDPhoto specificIDPhoto = new SpecificIDPhoto("ChangeBackground", 4);
				specificIDPhoto.categoryKey = "ChangeBackground";
				specificIDPhoto.dpi = idPhotoItem.dpiX;
				specificIDPhoto.titleRes = R.string.ixreTro_photo_edit;
				specificIDPhoto.pixelWidth = idPhotoItem.widthPx;
				specificIDPhoto.pixelHeight = idPhotoItem.heightPx;
				// The size is recomputed at the item's own dpi, so pixel and millimetre fields
				// agree.
				BaseEditorFragment.adjustPhotoSize(specificIDPhoto, specificIDPhoto.dpi);
				this.specificPhoto = specificIDPhoto;
			} else {
				draftSavePending = true;
				final IxreTroPb$AnnotationSavePb msg2 = (IxreTroPb$AnnotationSavePb) message;
				this.specificPhoto = this.createSpecific(msg2.getResult().getWidth(),
						msg2.getResult().getHeight());
			}
			final BackgroundColor bgColor2 = new BackgroundColor(
					((IxreTroPb$AnnotationSavePb) message).getBackgroundColor());
			this.getViewModel().previewBackground(bgColor2);
		} else if (message instanceof IxreTroPb$ChangeBgSavePb) {
			if (idPhotoItem != null) {
				SpecificIDPhoto specificIDPhoto2 = new SpecificIDPhoto("ChangeBackground", 4);
				specificIDPhoto2.categoryKey = "ChangeBackground";
				specificIDPhoto2.dpi = idPhotoItem.dpiX;
				specificIDPhoto2.titleRes = R.string.ixreTro_photo_edit;
				specificIDPhoto2.pixelWidth = idPhotoItem.widthPx;
				specificIDPhoto2.pixelHeight = idPhotoItem.heightPx;
				BaseEditorFragment.adjustPhotoSize(specificIDPhoto2, specificIDPhoto2.dpi);
				this.specificPhoto = specificIDPhoto2;
			} else {
				draftSavePending = true;
				final IxreTroPb$ChangeBgSavePb msg3 = (IxreTroPb$ChangeBgSavePb) message;
				this.specificPhoto = this.createSpecific(msg3.getResult().getWidth(),
						msg3.getResult().getHeight());
			}
			final BackgroundColor bgColor3 = new BackgroundColor(
					((IxreTroPb$ChangeBgSavePb) message).getBackgroundColor());
			this.getViewModel().previewBackground(bgColor3);
		}
	}

	/**
	 * Only the save item is handled, and the method returns false in every case. A missing editor
	 * photo throws IllegalStateException.
	 */
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.key_id_photos_save) {
			final IDPhotoChangeBgView view = (IDPhotoChangeBgView) this.requireView()
					.findViewById(
							R.id.change_bg_editor_view);
			final ChangeBgIDPhoto idPhoto = view.idPhoto;
			if (idPhoto == null) {
				throw new IllegalStateException("IDPhoto is null");
			} else {
				TextElement textElement = idPhoto.textElement;
				if (textElement != null) {
					// Hides the selected text element's handles and deselects it. postInvalidate
					// then redraws the view without them before the base onUpgradeClicked runs.
					textElement.showHandles = false;
					idPhoto.textElement = null;
				}

				view.postInvalidate();
				this.removeBottomFragment();

				onUpgradeClicked();
			}

		}

		return false;
	}

	/**
	 * Saves at the current size. requireContext throws IllegalStateException when the fragment is
	 * detached, which is caught and logged.
	 */
	@Override
	public final void onSaveAnyway() {
		try {
			startSaveTask(requireContext());
		} catch (IllegalStateException exception) {
			Log.e("ChangePhotoBackgroundFragment", "keep: ", exception);
		}
	}

	/**
	 * Works on one copy of the spec and tries each offered dpi, last to first, keeping only those
	 * below the current dpi. It takes the first where free memory exceeds width × height × 4. For
	 * example, with current dpi 300 and options [150, 200, 300], 300 is skipped and 200 is tried
	 * next. If that resize gives 1000 × 1200, more than 4,800,000 bytes must be free.
	 */
	@Override
	public final void onReduceSize() {
		final ActivityManager.MemoryInfo memoryInfo = this.getAvailableMemory();
		long availMem;
		if (memoryInfo != null) {
			availMem = memoryInfo.availMem;
		} else {
			// Without memory info, availMem is 0, no option fits and no save starts.
			availMem = 0L;
		}
		SpecificIDPhoto specificIDPhoto = null;

		final SpecificIDPhoto specificPhoto = this.specificPhoto;
		if (specificPhoto != null) {
			final SpecificIDPhoto candidate = new SpecificIDPhoto(specificPhoto);
			final int[] dpiOptions = getSizeOptions();
			// try the offered dpi values from the last one to the first
			final List<Integer> descending = new ArrayList<>(dpiOptions.length);
			for (int option : dpiOptions) {
				descending.add(Integer.valueOf(option));
			}
			Collections.reverse(descending);
			for (int i = 0; i < descending.size(); i++) {
				final int nextDpi = descending.get(i).intValue();
				if (nextDpi < candidate.dpi) {
					BaseEditorFragment.adjustPhotoSize(candidate, nextDpi);
					if (availMem > candidate.pixelWidth * candidate.pixelHeight * 4) {
						specificIDPhoto = candidate;
						break;
					}
				}
			}
		}

		if (specificIDPhoto != null) {
			this.specificPhoto = specificIDPhoto;
			// Announces the reduced spec on the default EventBus before saving with it.
			final SpecificPhotoEvent event = new SpecificPhotoEvent();
			event.specific = specificIDPhoto;
			EventBus.getDefault().post(event);
			try {
				startSaveTask(requireContext());
			} catch (IllegalStateException illEx) {
				Log.e("ChangePhotoBackgroundFragment", "lower: ", illEx);
			}
		}
	}

	@Override
	public final void onEditorReady(FragmentContextWrapper c) {
		final SpecificIDPhoto specificPhoto = this.specificPhoto;
		if (specificPhoto == null) {
			final SpecificIDPhoto specificFromEditor = this.createSpecificFromEditor();
			this.specificPhoto = specificFromEditor;
		}
		final SpecificIDPhoto specificPhoto2 = this.specificPhoto;
		final int e = specificPhoto2.dpi;
		final SpecificIDPhoto specificPhoto3 = this.specificPhoto;
		final int width = specificPhoto3.pixelWidth;
		final SpecificIDPhoto specificPhoto4 = this.specificPhoto;
		final int value = specificPhoto4.pixelHeight;
		final int required = width * value * 4;
		final ActivityManager.MemoryInfo info = this.getAvailableMemory();
		if (info != null) {
			if (info.availMem < required) {
				final MemoryCheckSaver dialog = new MemoryCheckSaver(
						c, e);
				dialog.listener = this;
				dialog.show();
			} else {
				startSaveTask(c);
			}
		}
	}

	@Override
	public final int getCurrentSize() {
		// Falls back to the base class's size when no spec exists yet.
		final SpecificIDPhoto specificIDPhoto = this.specificPhoto;
		int int0;
		if (specificIDPhoto != null) {
			int0 = specificIDPhoto.dpi;
		} else {
			int0 = super.getCurrentSize();
		}
		return int0;
	}

	public final EditorViewModel getViewModel() {
		return (EditorViewModel) viewModel.getValue();
	}

	/** The screen's editor view model, as the photo view names it. */
	public final EditorViewModel getEditorViewModel() {
		return getViewModel();
	}

	/**
	 * A gated (pro) choice while unpaid: the base's way to the purchase page (billing answers
	 * unpaid, and the choice is not applied).
	 */
	public final void showProPurchasePage() {
		onPhotoReady();
	}
}
