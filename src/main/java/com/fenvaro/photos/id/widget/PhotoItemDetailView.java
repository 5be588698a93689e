/*
 * Fills a photo detail panel from one IDPhotoItem. onFinishInflate looks up the child text views,
 * and setPhotoItem must run after it because it writes to those views without null checks.
 * setPhotoItem shows the name, the thumbnail file's size, the pixel size and the formatted date
 * added. It shows the note row, filled with filePath, only when that string has a non-whitespace
 * character.
 */
package com.fenvaro.photos.id.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PhotoItemDetailView extends ConstraintLayout {

    public AppCompatTextView titleText;
    public AppCompatTextView noteLabel;
    public AppCompatTextView noteText;
    public AppCompatTextView sizeText;
    public AppCompatTextView dimensionsText;
    public AppCompatTextView dateText;

    public IDPhotoItem photoItem;

    public PhotoItemDetailView(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr means no default style attribute is resolved for this view.
        super(context, attrs, 0);

    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleText = findViewById(R.id.tittle_text);
        sizeText = findViewById(R.id.detail_size_text);
        dimensionsText = findViewById(R.id.detail_dimensions_text);
        dateText = findViewById(R.id.date_text);
        noteLabel = findViewById(R.id.note_label);
        noteText = findViewById(R.id.detail_note_text);
    }

    public void setPhotoItem(IDPhotoItem photo) {
        this.photoItem = photo;
        titleText.setText(photo.name);
        String path = photo.thumbnailPath;
        long date = photo.dateAdded;
        // format receives the long boxed as a Number, which SimpleDateFormat reads as epoch
        // milliseconds; a new formatter is built on every call.
        String dateString = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(date);

        long fileSize = 0L;
        if (path != null) {
            // File.length() returns 0 for a missing file, so a null path and a missing thumbnail
            // both show "0k".
            fileSize = new File(path).length();
        }
        // Integer division floors to whole kilobytes, e.g. 1536 bytes gives 1 and shows "1k".
        long sizeKb = fileSize / 1024L;
        String sizeUnit = "k";

        StringBuilder sb = new StringBuilder();

        if (sizeKb < 1024L) {
            sb.append(sizeKb + sizeUnit);
        } else {
            // Whole megabytes plus the remainder rounded to two decimals
            float sizeM = Math.round(sizeKb % 1024L / 1024.0F * 100.0F) * 1.0F / 100.0F + sizeKb / 1024L;
            sizeUnit = "m";
            // Example: sizeKb 1536 leaves a remainder of 512, which gives 0.5, plus 1 whole
            // megabyte, so the text is "1.5m".
            sb.append(sizeM + sizeUnit);
        }

        sizeText.setText(sb.toString());
        dimensionsText.setText(photo.getPixelSize());
        dateText.setText(dateString);

        // Show the note only when it contains non-whitespace text
        int c;
        // The loop walks code points so surrogate pairs advance by two chars. The note views are
        // hidden first, so a null or blank value leaves them hidden.
        noteLabel.setVisibility(GONE);
        noteText.setVisibility(GONE);
        noteText.setText(null);
        // When filePath is null the length is 0 and the loop never runs. Otherwise the first
        // non-whitespace code point shows the note and ends the scan.
        for (int i = 0, length = photo.filePath == null ? 0 : photo.filePath.length(); i < length; i += Character.charCount(c)) {
            c = photo.filePath.codePointAt(i);
            if (!Character.isWhitespace(c)) {
                noteLabel.setVisibility(VISIBLE);
                noteText.setVisibility(VISIBLE);
                noteText.setText(photo.filePath);
                break;
            }
        }
    }
}
