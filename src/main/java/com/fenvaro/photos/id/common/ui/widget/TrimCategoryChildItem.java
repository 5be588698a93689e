/*
 * Builds one list row in code: an icon at the start, a check mark at the end, a vertical column
 * holding a title and a subtitle between them, and a thin divider along the bottom. The
 * constructor calls setupChildViews once, and callers then fill the public child fields. Order
 * matters inside setup: the icon and check mark get generated ids first, because the column's and
 * divider's relative rules point at those ids.
 */
package com.fenvaro.photos.id.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.e_2;

import idphoto.passport.portrait.pro.R;

public class TrimCategoryChildItem extends RelativeLayout {
    /**
     * Public so callers can set images, text and visibility directly; setupChildViews creates each
     * of these only while it is null.
     */
    public AppCompatImageView iconView;
    public AppCompatTextView titleView;
    public AppCompatTextView subtitleView;
    public AppCompatImageView checkView;
    public View dividerView;

    public TrimCategoryChildItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs during construction, so the child views normally exist before anyone reads the
        // fields; its false result is ignored here.
        setupChildViews();
    }

    // Builds the icon, the check mark, the title/subtitle column and the bottom divider.
    public final boolean setupChildViews() {
        Context context = getContext();
        // Without a context nothing is built and every field stays null.
        if (null == context) return false;

        // Sizes for the icon and margins come from e_2.i with these numbers (32 and 16).
        final int iconSize = e_2.i(context, 32);
        final int margin16 = e_2.i(context, 16);

        if (null == iconView) {
            iconView = new AppCompatImageView(context, null);
            // A generated id is required because the column and divider anchor to this view
            // through END_OF.
            iconView.setId(View.generateViewId());
            LayoutParams params = new LayoutParams(iconSize, iconSize);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.setMarginStart(margin16);
            iconView.setLayoutParams(params);

            addView(iconView);
        }

        if (null == checkView) {
            final int checkSize = e_2.i(context, 20);
            checkView = new AppCompatImageView(context, null);
            checkView.setId(View.generateViewId());
            // CENTER draws the check image without scaling inside its 20-unit box.
            checkView.setScaleType(ImageView.ScaleType.CENTER);
            LayoutParams params = new LayoutParams(checkSize, checkSize);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.setMarginEnd(margin16);
            checkView.setLayoutParams(params);

            checkView.setImageResource(R.drawable.check_resource_drawable);
            addView(checkView);
        }
        // Created after the icon and check mark, whose ids its END_OF and START_OF rules read.
        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setId(View.generateViewId());
        containerLayout.setOrientation(LinearLayout.VERTICAL);

        LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        containerParams.addRule(RelativeLayout.END_OF, iconView.getId());
        // Bounding the column on both sides keeps the title from running under the check mark.
        containerParams.addRule(RelativeLayout.START_OF, checkView.getId());
        containerParams.setMarginStart(margin16);
        containerParams.setMarginEnd(margin16);
        containerLayout.setLayoutParams(containerParams);
        addView(containerLayout);

        if (null == titleView) {
            titleView = new AppCompatTextView(context, null);
            titleView.setTextColor(Color.parseColor("#2A3245"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Single line plus the END ellipsis below makes a long title end in "…" instead of
            // wrapping.
            titleView.setSingleLine();
            // Direction follows the locale, not the text's script, so mixed-language titles align
            // with the rest of the UI.
            titleView.setTextDirection(TEXT_DIRECTION_LOCALE);

            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);

            titleView.setLayoutParams(titleParams);
            titleView.setEllipsize(TextUtils.TruncateAt.END);

            containerLayout.addView(titleView);
        }

        // Unlike the title, the subtitle is not limited to one line, so long text wraps.
        if (null == subtitleView) {
            subtitleView = new AppCompatTextView(context, null);
            subtitleView.setTextColor(Color.parseColor("#8A9BB4"));
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            subtitleView.setTextDirection(TEXT_DIRECTION_LOCALE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);

            subtitleView.setLayoutParams(params);

            containerLayout.addView(subtitleView);
        }

        if (null == dividerView) {
            dividerView = new View(context);
            dividerView.setBackgroundColor(Color.parseColor("#E1E4E8"));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    e_2.i(context, 1));

            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Starting at the icon's end, plus the margin, makes the line run under the text only.
            params.addRule(RelativeLayout.END_OF, iconView.getId());
            params.setMarginStart(margin16);
            params.setMarginEnd(margin16);
            dividerView.setLayoutParams(params);

            addView(dividerView);
        }

        return true;
    }

}
