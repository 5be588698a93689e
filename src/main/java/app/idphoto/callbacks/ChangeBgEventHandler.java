/*
 * Applies editor events from the background change screen to the photo view, the hosting fragment
 * and its view model. k casts the incoming object to an EditorEvent, builds a fresh handler
 * through q that carries the event in value, and runs s on that new instance, so every event gets
 * its own handler sharing the same views. s picks one branch by the event's class. Color and
 * border events go straight to IDPhotoChangeBgView, apply and reset events add or hide a color
 * picker, and text events edit the idPhoto text elements and selection before asking for a redraw.
 */
package app.idphoto.callbacks;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import app.backgrounds.tasks.ApplyItemRequest;
import app.backgrounds.tasks.BackgroundColorAction;
import app.backgrounds.tasks.BackgroundColorEffect;
import app.backgrounds.tasks.BorderColorEffect;
import app.backgrounds.tasks.ClearAction;
import app.backgrounds.tasks.EditorEffect;
import app.backgrounds.tasks.EditorEvent;
import app.backgrounds.tasks.Hide;
import app.backgrounds.tasks.IndexRequest;
import app.backgrounds.tasks.OnTextEditorShowed;
import app.backgrounds.tasks.ResetItemRequest;
import app.backgrounds.tasks.ResetPreviewRequest;
import app.backgrounds.tasks.SelectRequest;
import app.backgrounds.tasks.Show;
import app.backgrounds.tasks.ShowProPurchasePage;
import app.backgrounds.tasks.TextAction;
import app.backgrounds.tasks.TextColorAction;
import app.backgrounds.tasks.TextCopyAction;
import app.editor.ui.ColorPickerFragment;
import app.text.TextStyle;
import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.fenvaro.photos.id.common.widgets.TextElement;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Handles the editor events of the background change screen.
 */
public final class ChangeBgEventHandler extends T8.j_2 implements b9.c_2 {

    /**
     * Panel made visible when a color picker is applied, and handed to the show and hide runnables
     * posted on it.
     */
    public final ViewGroup container;
    /**
     * Hidden together with bottomNav whenever the text editor opens.
     */
    public final ViewGroup toolPanel;
    /**
     * View that color, border and text events change directly; the apply branch reads starting
     * colors from bgFragment.changeBgView instead.
     */
    public final IDPhotoChangeBgView changeBgView;
    public final ChangeBackgroundFragment bgFragment;
    public final BottomNavigationView bottomNav;
    /**
     * Event this instance handles, set by q right after construction and read once at the start of
     * s.
     */
    public Object value;

    public ChangeBgEventHandler(R8.c_2 completion,
                         ViewGroup container,
                         ViewGroup toolPanel,
                         IDPhotoChangeBgView changeBgView,
                         ChangeBackgroundFragment bgFragment,
                         BottomNavigationView bottomNav) {
        super(2, completion);
        this.changeBgView = changeBgView;
        this.bgFragment = bgFragment;
        this.container = container;
        this.bottomNav = bottomNav;
        this.toolPanel = toolPanel;
    }

    @Override
    public final Object k(Object o1, Object o2) {
        EditorEvent boxedEvent = (EditorEvent) o1;
        R8.c_2 completion = (R8.c_2) o2;
        ChangeBgEventHandler handler = (ChangeBgEventHandler) q(completion, boxedEvent);
        N8.o_2 unit = N8.o_2.a;
        handler.s(unit);
        return unit;
    }

    @Override
    public final R8.c_2 q(R8.c_2 completion, Object value) {
        ChangeBgEventHandler handler = new ChangeBgEventHandler(completion, container, toolPanel, changeBgView, bgFragment, bottomNav);
        handler.value = value;
        return handler;
    }

    @Override
    public final Object s(Object result) {
        N1.v_2.t(result);
        EditorEvent event = (EditorEvent) this.value;
        // Branches are tested in order with instanceof, and an event matching none of them falls
        // through to the final return.
        if (event instanceof BackgroundColorAction) {
            this.changeBgView.setBackgroundColor(((BackgroundColorAction) event).color);
        } else if (event instanceof ApplyItemRequest) {
            EditorEffect effect = ((ApplyItemRequest) event).effect;
            this.container.setVisibility(View.VISIBLE);
            // The picker starts from the current color, or -1 when none is known
            int color = -1;
            // Example: a BorderColorEffect while the view's border color is 0xFF000000 opens the
            // picker at that value; any other effect, a missing view or a missing background color
            // keeps -1.
            if (effect instanceof BackgroundColorEffect) {
                IDPhotoChangeBgView photoView = this.bgFragment.changeBgView;
                if (photoView != null) {
                    BackgroundColor backgroundColor = photoView.getBackgroundColor();
                    if (backgroundColor != null) {
                        color = backgroundColor.color;
                    }
                }
            } else if (effect instanceof BorderColorEffect) {
                IDPhotoChangeBgView photoView = this.bgFragment.changeBgView;
                if (photoView != null) {
                    color = photoView.getBorderColor();
                }
            }
            ColorPickerFragment colorPicker = new ColorPickerFragment(color, effect);
            androidx.fragment.app.U_2 fragmentManager = this.bgFragment.p();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            // The picker goes into the view with the same id that the two reset branches later
            // look up with C, so those branches find and hide this instance.
            transaction.g(2131296590, colorPicker, null, 1);
            transaction.e(true);
            // Showing the panel is posted to the container's message queue, so it runs after the
            // current event has been handled.
            this.container.post(new PanelShowRunnable(this.bgFragment, this.container, 1));
        } else if (event instanceof ResetItemRequest) {
            androidx.fragment.app.v_2 colorPicker = this.bgFragment.p().C(2131296590);
            // A null result means no picker is attached; the view-model step below still runs.
            if (colorPicker != null) {
                this.container.post(new PanelHideRunnable(0, this.container, colorPicker, this.bgFragment));
            }
            if (((ResetItemRequest) event).effect instanceof BackgroundColorEffect) {
                // The color held in the view model's background state is pushed back, undoing the
                // preview for a background effect; border effects get no restore here.
                BackgroundColor color = (BackgroundColor) ((ya.Z_2) this.bgFragment.getChangeBgViewModel().backgroundState.stateFlow).j();
                this.bgFragment.getChangeBgViewModel().restoreBackgroundColor(color);
            }
        } else if (event instanceof ResetPreviewRequest) {
            androidx.fragment.app.v_2 colorPicker = this.bgFragment.p().C(2131296590);
            if (colorPicker != null) {
                this.container.post(new PanelHideRunnable(0, this.container, colorPicker, this.bgFragment));
            }
            if (((ResetPreviewRequest) event).effect instanceof BackgroundColorEffect) {
                // Unlike the reset branch, the color now shown on changeBgView is kept by
                // committing it to the view model.
                this.bgFragment.getChangeBgViewModel().commitBackgroundColor(this.changeBgView.getBackgroundColor());
            }
        } else if (event instanceof SelectRequest) {
            this.changeBgView.setBorderSize(((SelectRequest) event).size);
        } else if (event instanceof IndexRequest) {
            this.changeBgView.setBorderColor(((IndexRequest) event).color);
        } else if (event instanceof ShowProPurchasePage) {
            long timestamp = ((ShowProPurchasePage) event).timestamp;
            // Only react to events newer than the last one handled
            if (timestamp > this.bgFragment.lastPurchaseTimestamp) {
                // Storing the timestamp before opening means a repeat event with the same value,
                // such as 500 after 500, fails the strict greater-than test and does not reopen
                // the page.
                this.bgFragment.lastPurchaseTimestamp = timestamp;
                this.bgFragment.showProPurchasePage();
            }
        } else if (event instanceof OnTextEditorShowed) {
            // Both bars are hidden whenever the text editor opens, whether or not default text is
            // added.
            this.bottomNav.setVisibility(View.GONE);
            this.toolPanel.setVisibility(View.GONE);
            if (((OnTextEditorShowed) event).addDefaultText) {
                // A null hint text ends the branch with a throw before any element is added.
                String hintText = this.bgFragment.textEditorHintText;
                if (hintText == null) {
                    c9.h_2.i("textEditorHintText");
                    throw null;
                }
                ChangeBgIDPhoto idPhoto = this.changeBgView.idPhoto;
                if (idPhoto == null) {
                    throw new IllegalStateException("IDPhoto is null");
                }
                // Icons are loaded from the view's context only the first time; scaleIcon is
                // loaded alongside deleteIcon and never checked on its own, and without a context
                // both stay null.
                if (this.changeBgView.deleteIcon == null) {
                    Context context = this.changeBgView.getContext();
                    if (context != null) {
                        this.changeBgView.deleteIcon = context.getDrawable(2131231586);
                        this.changeBgView.scaleIcon = context.getDrawable(2131231587);
                    }
                }
                Drawable deleteIcon = this.changeBgView.deleteIcon;
                Drawable scaleIcon = this.changeBgView.scaleIcon;
                // The fragment's current text style is written to the photo and to the new
                // element, so both refer to the same style object.
                TextStyle textStyle = (TextStyle) (idPhoto.textStyle = this.bgFragment.textStyle);
                TextElement element = new TextElement(hintText);
                element.deleteIcon = deleteIcon;
                element.scaleIcon = scaleIcon;
                element.setScale(idPhoto.textScale);
                element.textStyle = textStyle;
                // Only one element is selected at a time: the old selection's flag is cleared
                // before the new element takes its place and is appended to the list.
                TextElement selected = idPhoto.selectedText;
                if (selected != null) {
                    selected.selected = false;
                }
                idPhoto.selectedText = element;
                idPhoto.textElements.add(element);
                this.changeBgView.postInvalidate();
            }
        } else if (event instanceof Hide) {
            // Ending text editing drops the selection but keeps every element, then switches the
            // bottom nav to a fixed item.
            ChangeBgIDPhoto idPhoto = this.changeBgView.idPhoto;
            if (idPhoto == null) {
                throw new IllegalStateException("IDPhoto is null");
            }
            TextElement selected = idPhoto.selectedText;
            if (selected != null) {
                selected.selected = false;
                idPhoto.selectedText = null;
            }
            this.changeBgView.postInvalidate();
            if (this.bottomNav != null) {
                this.bottomNav.setSelectedItemId(2131296591);
            }
        } else if (event instanceof Show) {
            // The id is set only when it differs, so an item that is already selected is not
            // selected again.
            if ((this.bottomNav.getSelectedItemId() != 2131296586)) {
                this.bottomNav.setSelectedItemId(2131296586);
            }
        } else if (event instanceof ClearAction) {
            ChangeBgIDPhoto idPhoto = this.changeBgView.idPhoto;
            if (idPhoto == null) {
                throw new IllegalStateException("IDPhoto is null");
            }
            TextElement selected = idPhoto.selectedText;
            // Only the selected element is removed; with no selection the list is untouched and
            // only the redraw happens.
            if (selected != null) {
                idPhoto.textElements.remove(selected);
                idPhoto.selectedText = null;
            }
            this.changeBgView.postInvalidate();
        } else if (event instanceof TextAction) {
            // Example: text "" becomes selected.hintText, "Hi" stays "Hi", and null is stored as
            // null because the emptiness test needs a non-null string.
            String text = ((TextAction) event).text;
            ChangeBgIDPhoto idPhoto = this.changeBgView.idPhoto;
            if (idPhoto == null) {
                throw new IllegalStateException("IDPhoto is null");
            }
            TextElement selected = idPhoto.selectedText;
            if (selected != null) {
                // An empty text falls back to the hint text
                selected.text = text != null && text.isEmpty() ? selected.hintText : text;
                RectF bounds;
                // A copy of the bounds is taken before measureText and updateBounds run, so the
                // old rectangle survives if those calls change bounds in place.
                RectF oldBounds = new RectF(bounds = selected.bounds);
                selected.measureText();
                selected.updateBounds();
                if (!oldBounds.isEmpty()) {
                    bounds.centerX();
                    oldBounds.centerX();
                    bounds.centerY();
                    oldBounds.centerY();
                }
                // Controls are recomputed only when the element's selected flag is set.
                if (selected.selected) {
                    selected.updateControls();
                }
            }
            this.changeBgView.postInvalidate();
        } else if (event instanceof TextColorAction) {
            this.changeBgView.setTextColor(((TextColorAction) event).color);
        } else if (event instanceof TextCopyAction) {
            ChangeBgIDPhoto idPhoto = this.changeBgView.idPhoto;
            if (idPhoto == null) {
                throw new IllegalStateException("IDPhoto is null");
            }
            TextElement selected = idPhoto.selectedText;
            if (selected != null) {
                // The copy becomes the selection while the original stays in the list deselected;
                // with nothing selected no copy is made but the view still redraws.
                TextElement copy = new TextElement(selected);
                idPhoto.selectedText.selected = false;
                idPhoto.textElements.add(copy);
                idPhoto.selectedText = copy;
            }
            this.changeBgView.postInvalidate();
        }
        return N8.o_2.a;
    }
}
