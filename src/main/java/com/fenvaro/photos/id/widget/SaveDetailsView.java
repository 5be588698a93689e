/*
 * Shows save-format details (icon, title, physical size, pixel size and DPI) from either a
 * SpecificIDPhoto or an IDPhotoItem. Data can arrive before or after inflation. Each setter stores
 * its source and fills only views already found, skipping null ones. onFinishInflate then renders
 * from whichever source was stored, with specific taking precedence when both are set. After
 * inflation, each setter writes straight to the views, and anything it leaves untouched keeps its
 * earlier text.
 */
package com.fenvaro.photos.id.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

public class SaveDetailsView extends ConstraintLayout {

    public AppCompatImageView iconView;
    public AppCompatTextView titleText;
    public AppCompatTextView noteText;
    public AppCompatTextView sizeText;
    public AppCompatTextView dimensionsText;
    public AppCompatTextView dpiText;

    public IDPhotoItem photoItem;
    public SpecificIDPhoto specific;

    public SaveDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.icon);
        noteText = findViewById(R.id.note_text);
        titleText = findViewById(R.id.title_text);
        sizeText = findViewById(R.id.size_text);
        dimensionsText = findViewById(R.id.dimensions_text);
        dpiText = findViewById(R.id.DPI_text);

        // specific is checked first, so a stored photoItem is not rendered here when both were set
        // before inflation.
        if (specific != null) {
            // An iconRes of 0 means no icon was given, and the default ic_dpi_96 is used.
            if (specific.iconRes == 0) {
                iconView.setImageResource(R.drawable.ic_dpi_96);
            } else {
                iconView.setImageResource(specific.iconRes);
            }

            // A non-zero string resource wins over the plain title string.
            if (specific.titleRes != 0) {
                titleText.setText(specific.titleRes);
            } else {
                titleText.setText(specific.title);
            }

            // Bit 4 of requiredSizeType selects millimetre-only text; otherwise the whole value
            // goes to getDualSizeText. For example, type 5 has the bit set (5 & 4 == 4) and shows
            // millimetres, while type 3 goes to the dual text.
            if ((specific.requiredSizeType & 4) == 4) {
                sizeText.setText(specific.mmSizeText());
            } else {
                sizeText.setText(specific.getDualSizeText(specific.requiredSizeType));
            }
            dimensionsText.setText(specific.pixelSizeText());
            // Example: a dpi of 300 shows "300 DPI".
            dpiText.setText(specific.dpi + " DPI");
        } else if (photoItem != null) {
            // titleRes is used as a string resource id. A value of 0 leaves the layout's own title
            // text.
            int title = photoItem.titleRes;
            if (title != 0) {
                titleText.setText(title);
            }

            // iconId is used as a drawable resource id, with 0 falling back to ic_dpi_96. sourceType
            // 4 instead hides the icon and shows the note with the same string as the title.
            if (photoItem.iconId == 0) {
                if (photoItem.sourceType == 4) {
                    iconView.setVisibility(GONE);
                    noteText.setVisibility(VISIBLE);
                    if (title != 0) {
                        noteText.setText(title);
                    }
                } else {
                    iconView.setImageResource(R.drawable.ic_dpi_96);
                }
            } else {
                iconView.setImageResource(photoItem.iconId);
            }

            // The inch size takes priority over millimetres. If both widths are 0, the size text
            // keeps whatever it already showed.
            if (photoItem.widthInch != 0f) {
                sizeText.setText(photoItem.getInchSize());
            } else if (photoItem.widthMm != 0f) {
                sizeText.setText(photoItem.getMmSize());
            }
            dimensionsText.setText(photoItem.getPixelSize());
            // dpiX alone feeds the DPI text.
            dpiText.setText(photoItem.dpiX + " DPI");
        }
    }

    public void setPhotoItem(IDPhotoItem photo) {
        this.photoItem = photo;
        // The null checks let this run before onFinishInflate. The stored photoItem is then
        // rendered there, unless specific is also set.
        if (titleText != null) {
            int title = photo.titleRes;
            if (title != 0) {
                titleText.setText(title);
            }
        }
        if (iconView != null) {
            if (photo.iconId == 0) {
                if (photo.sourceType == 4) {
                    // The note reuses titleRes, matching the sourceType 4 branch in
                    // onFinishInflate, and is left unchanged when titleRes is 0.
                    int strategyRemarkRes = photo.titleRes;
                    iconView.setVisibility(GONE);
                    noteText.setVisibility(VISIBLE);
                    if (strategyRemarkRes != 0) {
                        noteText.setText(strategyRemarkRes);
                    }
                } else {
                    iconView.setImageResource(R.drawable.ic_dpi_96);
                }
            } else {
                iconView.setImageResource(photo.iconId);
            }
        }
        if (sizeText != null) {
            // The same inch-then-millimetre priority applies as in onFinishInflate.
            if (photo.widthInch != 0f) {
                sizeText.setText(photo.getInchSize());
            } else if (photo.widthMm != 0f) {
                sizeText.setText(photo.getMmSize());
            }
        }
        if (dimensionsText != null) {
            dimensionsText.setText(photo.getPixelSize());
        }
        if (dpiText != null) {
            dpiText.setText(photo.dpiX + " DPI");
        }
    }

    /**
     * Unlike setPhotoItem, this writes a value to every view that exists, because title, icon and
     * size each have a fallback branch.
     */
    public void setSpecific(SpecificIDPhoto specific) {
        this.specific = specific;
        if (iconView != null) {
            if (specific.iconRes == 0) {
                iconView.setImageResource(R.drawable.ic_dpi_96);
            } else {
                iconView.setImageResource(specific.iconRes);
            }
        }
        if (titleText != null) {
            if (specific.titleRes != 0) {
                titleText.setText(specific.titleRes);
            } else {
                titleText.setText(specific.title);
            }
        }
        if (sizeText != null) {
            // The same bit 4 test chooses millimetre text over getDualSizeText.
            if ((specific.requiredSizeType & 4) == 4) {
                sizeText.setText(specific.mmSizeText());
            } else {
                sizeText.setText(specific.getDualSizeText(specific.requiredSizeType));
            }
        }
        if (dimensionsText != null) {
            dimensionsText.setText(specific.pixelSizeText());
        }
        // Views that are still null here are filled later from the stored specific in
        // onFinishInflate.
        if (dpiText != null) {
            dpiText.setText(specific.dpi + " DPI");
        }
    }
}
