/*
 * Shows a print preview of one ID photo laid out on a chosen paper size, pages through the sheets,
 * and saves or prints them. onViewCreated reads the "printPaper" and "idPhotoItem" arguments,
 * passes them to PrintPreView and wires every control back to onClick. currentPage, the page
 * labels and the enabled state of the next and previous buttons are kept in step by onClick,
 * nextPage and previousPage. Saving runs a PrintStorageTask on a new thread, while printing posts
 * a message to a lazily created "print_bitmap" HandlerThread whose callback is
 * printHandlerCallback; printBitmap then hands a bitmap to PrintHelper. The bottom and side panels
 * slide in and out through toggleTab, and isAnimating blocks tab clicks while a slide is running.
 */
package com.fenvaro.photos.id.fragment;

import app.editor.adapters.PaperOptionAdapter;

import app.photo.PrintStorageTask;

import app.gallery.recycle.MessageDispatcher;

import app.photo.ui.PrintBackPressHandler;

import app.idphoto2.PhotoLayoutRenderer;

import feedback.ui.BaseFragment;

import photos.id.ui.PrintBackClickHandler;

import utils.ListUtils;

import ui.LoadingDialog;

import androidx.startup.AppInitializer;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.widgets.print.PrintPreView;

import androidx.print.PrintHelper;

import app.idphoto.callbacks.PaperListObserver;
import app.idphoto.callbacks.PrintTouchListener;
import app.idphoto.callbacks.PrintAnimatorUpdateListener;
import app.idphoto.callbacks.PrintGestureListener;
import app.idphoto.callbacks.PrintScrollRunnable;
import app.idphoto.callbacks.PrintAnimatorEndListener;
import app.idphoto.callbacks.PhotoResultPoster;
import app.idphoto.callbacks.CloseButtonFadeListener;

import java.util.ArrayList;


/**
 * Handles its own clicks and the divider checkbox, so the listeners registered in onViewCreated
 * all route back to this instance.
 */
public class PrintPreviewFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public ConstraintLayout bottomPanel;
    public ConstraintLayout sidePanel;
    public PrintPreView printPreView; // 打印预览组件
    public AppCompatTextView tabOne;
    public AppCompatTextView tabTwo;
    public View rootView;
    public IDPhotoItem photoItem;
    public TextView paperInfoText;
    public Handler printHandler;
    public ArrayList pageList;
    public int currentPage = 1; // 当前打印页
    public View closeButton;
    public AppCompatImageView nextPageButton; // 下一页
    public AppCompatImageView previousPageButton; // 上一页
    public AppCompatTextView pageCountTop; // 顶部页数
    public AppCompatTextView pageCountBottom; // 底部页数
    /**
     * onPause drops every pending callback and message queued on this main-thread handler.
     */
    public final Handler mainHandler4 = new Handler(Looper.getMainLooper());

    // 翻页按钮的手势监听
    public final PrintGestureListener nextGestureListener = new PrintGestureListener(this, 0); // 下一页
    public final PrintGestureListener previousGestureListener = new PrintGestureListener(this, 1); // 上一页

    public final PrintBackPressHandler backPressCallback = new PrintBackPressHandler(this);
    /**
     * Used as the Handler.Callback of the print thread, so the message sent from the print button
     * is handled by this dispatcher on that thread.
     */
    public final MessageDispatcher printHandlerCallback = new MessageDispatcher(5, this);

    /**
     * Cleared by nextPage once setLayoutMode reports fewer than two pages.
     */
    public boolean canGoNext = false;
    public final PrintScrollRunnable bottomPanelListener = new PrintScrollRunnable(this, 0);
    public boolean hasPendingUpdate = false;
    public final PrintScrollRunnable sidePanelListener = new PrintScrollRunnable(this, 1);
    /**
     * Set to true when either panel animation starts. onClick ignores tab taps while it is true,
     * so a second toggle cannot start during a slide.
     */
    public boolean isAnimating = false; //是否正处于动画显示/隐藏状态

    @Override
    public final int getRequestTypeId() {
        return 2131297369;
    }

    /**
     * 是否对打印图片进行分栏
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        printPreView.setDivider(isChecked);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_print_orientation) { //点击布局旋转
            // Rotation edits the renderer directly. layoutDirty is set and the spacing is reset
            // before updateGridCount, so the grid and photoCount are recomputed for the swapped
            // orientation.
            PhotoLayoutRenderer renderer = printPreView.element;
            renderer.layoutDirty = true;
            // XOR with true flips the flag, so each tap alternates between the two orientations.
            renderer.rotated ^= true;
            renderer.spacing = 1;
            renderer.updateGridCount();
            int pageCount = renderer.photoCount;
            // requestLayout picks up the new grid size, postInvalidate redraws it, and
            // setLayoutMode(1) goes back to the first page because the old page index may not
            // exist in the new layout.
            printPreView.requestLayout();
            printPreView.postInvalidate();
            printPreView.setLayoutMode(1);
            currentPage = 1;
            previousPageButton.setEnabled(false); // 第 1 页时不允许点击上一页
            pageCountTop.setText(getString(R.string.page_count_format, String.valueOf(currentPage)));
            pageCountBottom.setText(getString(R.string.page_count_format, String.valueOf(currentPage)));
            // Next is enabled only when the new layout gives at least two. For example, if
            // photoCount comes out as 1 after rotating, both page buttons stay disabled.
            nextPageButton.setEnabled(pageCount >= 2);
        } else if (id == R.id.tvTabOne) {
            if (!isAnimating)
                toggleTab(R.id.tvTabOne);
        } else if (id == R.id.tvTabTwo) {
            if (!isAnimating)
                toggleTab(R.id.tvTabTwo);
        } else if (id == R.id.tv_close) {
            animateBottomPanel(false);
        } else if (id == R.id.iv_next_page) { //下一页
            nextPage();

        } else if (id == R.id.iv_previous_page) { //上一页
            previousPage();

        } else if (id == R.id.iv_save) { //保存
            Context context = getContext();
            if (context == null) {
                return;
            }
            // The dialog is shown before the task starts. The dialog, the context and this
            // fragment are bound into the poster that the task gets as its callback.
            LoadingDialog saveCoroutine = new LoadingDialog(context, 15);
            saveCoroutine.showDialog();
            Context activity = context;
            PhotoResultPoster uiCallback = new PhotoResultPoster(this, saveCoroutine, activity, 5);
            PhotoLayoutRenderer layoutRenderer = printPreView.getElement();
            PrintStorageTask task = new PrintStorageTask(activity, uiCallback, layoutRenderer);
            // PrintStorageTask runs on a new plain thread, so saving the rendered layout does not
            // block the UI thread.
            new Thread(task).start();

        } else if (id == R.id.iv_print) { //打印页面
            // The print thread is made once and reused by later taps until onDestroyView quits its
            // looper and clears printHandler.
            if ((printHandler == null)) {
                HandlerThread printHandlerThread = new HandlerThread("print_bitmap");
                printHandlerThread.start();
                printHandler = new Handler(printHandlerThread.getLooper(), printHandlerCallback);
            }
            // Any print request still queued is dropped, so repeated taps leave only one message
            // with what = 1 for printHandlerCallback.
            printHandler.removeCallbacksAndMessages(null);
            Message message = new Message();
            message.what = 1;
            printHandler.sendMessage(message);

        }
    }

    /**
     * 上一页
     */
    public final boolean previousPage() {
        // Returns false without a context. Otherwise it returns whether there is still a page
        // before the current one.
        Context context = getContext();
        if (context == null) {
            return false;
        }
        // Going back is only possible from page 2 or higher, and moving back always leaves a page
        // after the current one, so next is re-enabled.
        if (currentPage > 1) {
            currentPage--;
            pageCountTop.setText(getString(R.string.page_count_format, String.valueOf(currentPage)));
            pageCountBottom.setText(getString(R.string.page_count_format, String.valueOf(currentPage)));
            if (printPreView != null) {
                printPreView.setLayoutMode(currentPage);
            }
            nextPageButton.setEnabled(true);
        }
        //回到第 1 页时禁用上一页按钮
        if (currentPage >= 2)
            return true;
        else {
            previousPageButton.setEnabled(false);
            return false;
        }
    }

    /**
     * 下一页
     */
    public final void nextPage() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // currentPage is increased before asking the view. The value returned by setLayoutMode for
        // the new page decides whether next stays enabled. For example, if it returns 1, next is
        // disabled.
        currentPage++;
        if (printPreView != null) {
            int i = printPreView.setLayoutMode(currentPage);
            if (i < 2) { //如果要输出的 pageCount < 2, 则不可再向后翻页
                canGoNext = false;
                nextPageButton.setEnabled(false);
            }
        }
        pageCountTop.setText(getString(R.string.page_count_format, String.valueOf(currentPage)));
        pageCountBottom.setText(getString(R.string.page_count_format, String.valueOf(currentPage)));
        // After the increment currentPage is always at least 2 when it started at 1, so previous
        // is enabled again.
        if (currentPage > 1) {
            previousPageButton.setEnabled(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned as is while set. onDestroyView clears
        // it, so a recreated view inflates the layout again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.idphoto_print_preview_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (null != rootView) {
            rootView = null;
        }
        // Clearing paperInfoText makes the next onViewCreated run its full setup instead of
        // returning early.
        paperInfoText = null;

        // The back callback is disabled together with the view, and onViewCreated enables it
        // again.
        backPressCallback.setEnabled(false);

        if (printHandler != null) {
            Handler handler = printHandler;
            // printHandler is cleared before quitSafely, so the next print tap builds a new
            // thread. quitSafely still handles messages that are already due and drops delayed
            // ones.
            printHandler = null;
            handler.getLooper().quitSafely();
        }
    }


    /**
     * Non-interruptible animation control
     */
    public final void animateBottomPanel(boolean isShow) {
        // When hiding, tabOne is deselected first, so the tab state already matches the closed
        // panel while it slides.
        isAnimating = true;
        if (!isShow)
            tabOne.setSelected(false);
        //布局移动动画
        int panelHeight = bottomPanel.getHeight();
        // Values run from the panel height down to 0 when showing and from 0 up to the height when
        // hiding. For example, a 400 px panel shows as 400 to 0. The update listener gets the
        // height, the direction and mode 0.
        float start = isShow ? panelHeight : 0f;
        float end = isShow ? 0f : panelHeight;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new PrintAnimatorUpdateListener(this, panelHeight, isShow, 0));
        animator.addListener(new PrintAnimatorEndListener(this, 0));
        //透明度动画
        float alphaStart = isShow ? 0f : 0.6f;
        float alphaEnd = isShow ? 0.6f : 0f;
        ValueAnimator animatorAlpha = ValueAnimator.ofFloat(alphaStart, alphaEnd);
        animatorAlpha.addUpdateListener(new CloseButtonFadeListener(this, isShow));
        //500ms 完成动画时长
        animator.setDuration(500);
        animatorAlpha.setDuration(500);
        animator.start();
        animatorAlpha.start();
    }

    public final void animateSidePanel(boolean isShow) {
        // Works like animateBottomPanel for the side panel, using mode 1 in its listeners and no
        // alpha fade.
        isAnimating = true;
        if (!isShow)
            tabTwo.setSelected(false);
        //布局移动动画
        int panelHeight = sidePanel.getHeight();
        float start = isShow ? panelHeight : 0f;
        float end = isShow ? 0f : panelHeight;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new PrintAnimatorUpdateListener(this, panelHeight, isShow, 1));
        animator.addListener(new PrintAnimatorEndListener(this, 1));
        animator.setDuration(500);
        animator.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        mainHandler4.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedCallback callback = backPressCallback;
            callback.setEnabled(true);
            // The callback is added with the view lifecycle owner, so the dispatcher removes it
            // when this view is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                    callback);
        }
        // paperInfoText is non-null only when setup has already run for the current view.
        if (paperInfoText != null) { //不是第一次创建视图，无需再执行下面各种获取操作
            return;
        }

        currentPage = 1;

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new PrintBackClickHandler(this));
        View export = view.findViewById(R.id.iv_save);
        View print = view.findViewById(R.id.iv_print);
        export.setOnClickListener(this);
        print.setOnClickListener(this);

        paperInfoText = view.findViewById(R.id.tv_paper_info);

        AppCompatCheckBox divider = view.findViewById(R.id.swDivider);
        divider.setOnCheckedChangeListener(this);


        printPreView = view.findViewById(R.id.id_printView); //打印预览容器
        sidePanel = view.findViewById(R.id.clSubPaperPanel);
        sidePanel.setOnClickListener(this);
        nextPageButton = view.findViewById(R.id.iv_next_page);
        GestureDetector gdNextGesture = new GestureDetector(view.getContext(), nextGestureListener);
        // The touch listener sends touches on the button through its own GestureDetector, with 0
        // and 1 selecting next and previous as in the gesture listeners.
        nextPageButton.setOnTouchListener(new PrintTouchListener(this, gdNextGesture, 0));

        previousPageButton = view.findViewById(R.id.iv_previous_page);
        GestureDetector gdPreviousGesture = new GestureDetector(view.getContext(), previousGestureListener);
        previousPageButton.setOnTouchListener(new PrintTouchListener(this, gdPreviousGesture, 1));

        previousPageButton.setEnabled(false);

        int paperCopies = 2; //一页打印纸能打印几张本图片？
        // Set when the bundle, the paper or the photo is missing. Setup still goes on, and the
        // error is shown after the page buttons are configured.
        boolean onError = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            SpecificPaper paper = bundle.getParcelable("printPaper");
            if (paper != null) {
                setPaperInfo(paper);
                printPreView.setPaper(paper);
            } else {
                onError = true;
            }
            IDPhotoItem item = bundle.getParcelable("idPhotoItem");
            photoItem = item;
            if (item != null) {
                printPreView.setPhotoItem(item);
            } else {
                onError = true;
            }
            if (paper != null && photoItem != null) {
                // Both paper sides are converted to pixels at the photo's horizontal dpi. Integer
                // division counts the whole photos that fit on each side. For example, a 1200 x
                // 1800 px sheet and a 413 x 579 px photo give 2 * 3 = 6.
                int dpi = photoItem.dpiX;
                int photoWidth = photoItem.widthPx;
                int photoHeight = photoItem.heightPx;
                int pWidth = paper.widthInPixels(dpi);
                int pHeight = paper.heightInPixels(dpi);
                paperCopies = (pWidth / photoWidth) * (pHeight / photoHeight);
            }
        } else {
            onError = true;
        }
        // A photo larger than the sheet on either side gives 0 and disables next. When the
        // arguments are missing, the default of 2 keeps next enabled.
        if (paperCopies < 2) {
            nextPageButton.setEnabled(false);
        }
        //参数缺失时的错误处理
        if (onError) {
            ListUtils.with(requireContext()).show();
        }

        View rotate = view.findViewById(R.id.tv_print_orientation);
        rotate.setOnClickListener(this);

        tabOne = view.findViewById(R.id.tvTabOne);
        tabOne.setOnClickListener(this);
        tabTwo = view.findViewById(R.id.tvTabTwo);
        tabTwo.setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.rv_paper);
        PaperOptionAdapter adapter = new PaperOptionAdapter();
        // The adapter starts with an empty list. Its selected item is the photo, and it calls back
        // to this fragment as host.
        adapter.items = new ArrayList<>();
        adapter.selectedTitle = photoItem;
        adapter.host = this;
        recyclerView.setAdapter(adapter);

        pageCountTop = view.findViewById(R.id.tv_page_count_top);
        pageCountBottom = view.findViewById(R.id.tv_page_count_bottom);

        Context context = getContext();
        if (context != null) {
            pageCountTop.setText(getString(R.string.page_count_format, String.valueOf(currentPage)));
            pageCountBottom.setText(getString(R.string.page_count_format, String.valueOf(currentPage)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // AppInitializer runs IDPhotoDatabaseInitializer only the first time and returns the
            // stored instance after that.
            IDPhotoDatabase db = (IDPhotoDatabase) AppInitializer.getInstance(context)
                    .initializeComponent(IDPhotoDatabaseInitializer.class);
            // The observer is handed the adapter and bound to the view lifecycle, so paper list
            // updates stop reaching it once the view is destroyed.
            db.getSpecificDao().observePapers()
                    .observe(getViewLifecycleOwner(), new PaperListObserver(this, adapter));
        }

        closeButton = view.findViewById(R.id.tv_close);
        closeButton.setOnClickListener(this);

        bottomPanel = view.findViewById(R.id.id_bottom_panel); // 底部弹窗
    }

    public final void setPaperInfo(SpecificPaper paper) {
        // The paper title is followed by its size in brackets. The inch text is used when
        // inchWidth is non-zero, and the millimetre text otherwise.
        String category = getString(paper.titleRes);

        String size;
        if (paper.inchWidth != 0) {
            size = category + "(" + paper.inchSizeText() + ")";
        } else {
            size = category + "(" + paper.mmSizeText() + ")";
        }

        paperInfoText.setText(size);
    }

    public final void toggleTab(int id) {
        // Tab one flips its own selection and slides the bottom panel to match. If tab two was
        // open, the side panel is hidden at once, without animation.
        if (id == R.id.tvTabOne) {
            if (tabOne != null) {
                tabOne.setSelected(!tabOne.isSelected());
                animateBottomPanel(tabOne.isSelected());
                if (tabTwo.isSelected()) {//如果后项正在显示，隐藏它
                    sidePanel.setVisibility(View.INVISIBLE);
                    tabTwo.setSelected(false);
                }
            }
        } else if (id == R.id.tvTabTwo && tabTwo != null) {
            // While the bottom panel is open, tapping tab two shows the side panel directly and
            // slides the bottom panel away. Otherwise tab two toggles the side panel with its own
            // slide.
            if (tabOne.isSelected()) { //如果前项正在显示，隐藏它
                tabTwo.setSelected(true);
                sidePanel.setVisibility(View.VISIBLE);
                animateBottomPanel(false);
                tabOne.setSelected(false);
            } else {
                tabTwo.setSelected(!tabTwo.isSelected());
                animateSidePanel(tabTwo.isSelected());
            }
        }
    }

    public final void printBitmap(Bitmap bitmap) {
        //打印此 Bitmap
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        PrintHelper helper = new PrintHelper(host);
        // SCALE_MODE_FIT scales the whole bitmap to fit inside the printable page without
        // cropping.
        helper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        try {
            // The photo's display name is used as the print job name.
            helper.printBitmap(photoItem.displayName, bitmap);

        } catch (ActivityNotFoundException e) {
            // When no activity can handle the print request, the exception is logged and the tap
            // does nothing more.
            Log.i("PrintPreview", "ActivityNotFoundException  " + e.getMessage());
        }
    }

}
