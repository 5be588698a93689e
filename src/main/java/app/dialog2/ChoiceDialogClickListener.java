/*
 * On a click, builds a dialog from the clicked view and shows it, offering a radio choice that is
 * reported through the given callback. The view's rationale text is filled with the application's
 * label. When hideFirstOption is set, only one option stays visible. A RadioChoiceListener is
 * attached to the radio group and dismisses the dialog once a choice is made.
 */
package app.dialog2;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.A_2;

import app.adapter.GiftXmlParser;

import function.BooleanCallback;

import c9.h_2;

import lambda.LambdaBase;

import listener.ClickListener;

public final class ChoiceDialogClickListener implements ClickListener {
    public final A_2 fragment;
    public final boolean hideFirstOption;
    public final LambdaBase callback;

    /**
     * The callback is stored as a LambdaBase and cast back to BooleanCallback later, so the object
     * passed in must be both types or the cast throws ClassCastException.
     */
    public ChoiceDialogClickListener(A_2 fragment, boolean hideFirstOption, BooleanCallback callback) {
        this.fragment = fragment;
        this.hideFirstOption = hideFirstOption;
        this.callback = (LambdaBase) callback;
    }

    @Override
    public final void onClick(View v) {
        // The fragment serves as the Context for the dialog and for every string lookup below.
        Context context = fragment;
        LambdaBase callback = this.callback;

        h_2.e(v, "view");
        // The params fields are set to the clicked view and the other values before create(), so
        // the dialog returned by create() is built from them.
        GiftXmlParser giftXmlParser = new GiftXmlParser(context);
        ((androidx.appcompat.app.d_2) giftXmlParser.params).p = v;
        ((androidx.appcompat.app.d_2) giftXmlParser.params).o = 0;
        ((androidx.appcompat.app.d_2) giftXmlParser.params).k = false;
        androidx.appcompat.app.g dialog = giftXmlParser.create();

        // Hiding the text option leaves only the title option, which RadioChoiceListener maps to
        // true, so in this mode only true can be chosen.
        if (hideFirstOption) {
            View findViewById = v.findViewById(R.id.radio_keep_metadata_text);
            h_2.d(findViewById, "findViewById(...)");
            findViewById.setVisibility(View.GONE);

            ((RadioButton) v.findViewById(R.id.radio_keep_metadata_title)).setText(R.string.message_title_removal_replace_location);
        }

        AppCompatTextView messageText = v.findViewById(R.id.metadata_rationale);
        Object[] formatArg = new Object[1];
        // labelRes must name a string resource; it becomes the single format argument of the
        // rationale message.
        String appName = context.getString(context.getApplicationInfo().labelRes);
        h_2.d(appName, "getString(...)");
        formatArg[0] = appName;
        String message = context.getString(R.string.message_metadata_rationale, formatArg);
        h_2.d(message, "getString(...)");
        // Flags 0 parse the message as HTML in legacy mode, so markup in the string resource is
        // rendered and not shown as text.
        messageText.setText(Html.fromHtml(message, 0));

        ((RadioGroup) v.findViewById(R.id.checker_group)).setOnCheckedChangeListener(new RadioChoiceListener((BooleanCallback) callback, dialog));

        // getWindow() can return null, so the transparent background is set only when a window
        // exists; it lets the layout's own background show.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }
}
