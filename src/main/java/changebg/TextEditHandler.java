package changebg;

import app.idphoto.TextEditCallback;

import com.fenvaro.photos.id.common.ui.fragment.ChangeBackgroundFragment;

/**
 * The style of the texts on the change-background photo (TextElement.style, ChangeBgIDPhoto's
 * layoutHelper): it leads the photo view's touches back to the screen (owner) whose view model
 * hears of a text selected or its handle released.
 */
public final class TextEditHandler implements TextEditCallback {
    public final ChangeBackgroundFragment owner;

    public TextEditHandler(ChangeBackgroundFragment owner) {
        this.owner = owner;
    }
}
