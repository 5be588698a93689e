/*
 * Shows the physical size, pixel size and DPI of either a SpecificIDPhoto or an IDPhotoItem in
 * three text views. Each setter stores its source and, if the views already exist, fills them at
 * once. A source set before inflation is rendered by onFinishInflate, which prefers the specific
 * photo when both are present.
 */
package com.fenvaro.photos.id.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import strings.DpiFormatter;

public class SaveDetailsView extends ConstraintLayout {

    @Nullable
    public SpecificIDPhoto specificPhoto;

    @Nullable
    public IDPhotoItem photoItem;

    public AppCompatTextView titleView;
    @Nullable
    public AppCompatTextView infoView;
    @Nullable
    public AppCompatTextView dpiView;

    public SaveDetailsView(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(2131297389);
        infoView = findViewById(2131297342);
        dpiView = findViewById(2131297428);
        if (specificPhoto != null) {
            int requiredSizeType = specificPhoto.requiredSizeType;
            // With bit 4 set, the millimetre-only text is shown; otherwise the size type is passed
            // on to build the combined text.
            if ((requiredSizeType & 4) == 4) {
                titleView.setText(specificPhoto.mmSizeText());
            } else {
                titleView.setText(specificPhoto.getDualSizeText(requiredSizeType));
            }

            infoView.setText(specificPhoto.pixelSizeText());
            dpiView.setText(specificPhoto.dpi + " DPI");
        } else {
            if (photoItem != null) {
                // The inch size wins when a width in inches is set; otherwise the millimetre size
                // is used, and when both are zero the title keeps its previous text.
                if (photoItem.widthInch != 0.0f) {
                    titleView.setText(photoItem.getInchSize());
                } else if (photoItem.widthMm != 0.0f) {
                    titleView.setText(photoItem.getMmSize());
                }
                infoView.setText(photoItem.getPixelSize());
                dpiView.setText(photoItem.dpiX + " DPI");
            }
        }
    }

    public void setPhotoItem(@NonNull IDPhotoItem photoItem) {
        this.photoItem = photoItem;
        // The null checks let this run before inflation; onFinishInflate then applies the stored
        // item unless a specific photo is also stored.
        if (titleView != null) {
            if (this.photoItem.widthInch != 0.0f) {
                titleView.setText(this.photoItem.getInchSize());
            } else if (this.photoItem.widthMm != 0.0f) {
                titleView.setText(this.photoItem.getMmSize());
            }
        }
        if (infoView != null) {
            infoView.setText(this.photoItem.getPixelSize());
        }
        if (dpiView != null) {
            String result = DpiFormatter.format(new StringBuilder(), this.photoItem.dpiX, " DPI");
            dpiView.setText(result);
        }
    }

    /**
     * Called after inflation, this overwrites text shown for a photo item, and a later
     * setPhotoItem overwrites it in turn, so the last call decides what is on screen.
     */
    public void setSpecific(@NonNull SpecificIDPhoto specificPhoto) {
        this.specificPhoto = specificPhoto;
        if (titleView != null) {
            int requiredSizeType = specificPhoto.requiredSizeType;
            if ((requiredSizeType & 4) == 4) {
                titleView.setText(specificPhoto.mmSizeText());
            } else {
                titleView.setText(specificPhoto.getDualSizeText(requiredSizeType));
            }
        }
        if (infoView != null) {
            infoView.setText(this.specificPhoto.pixelSizeText());
        }
        if (dpiView != null) {
            dpiView.setText(this.specificPhoto.dpi + " DPI");
        }
    }

}
