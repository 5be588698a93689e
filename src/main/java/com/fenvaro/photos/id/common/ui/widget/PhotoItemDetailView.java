/*
 * Shows one photo item's name, file size, pixel size and the time it was added in four child text
 * views. onFinishInflate looks the views up and setPhotoItem fills them. setPhotoItem uses the
 * views without null checks, so it must run only after inflation has finished. The whole layout is
 * clickable through a DetailClickListener.
 */
package com.fenvaro.photos.id.common.ui.widget;

import detail.DetailClickListener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PhotoItemDetailView extends ConstraintLayout {

    @Nullable
    public IDPhotoItem photoItem;

    @Nullable
    public AppCompatTextView titleView;
    @Nullable
    public AppCompatTextView sizeView;
    @Nullable
    public AppCompatTextView infoView;
    @Nullable
    public AppCompatTextView dateView;

    public PhotoItemDetailView(@NonNull Context context,
                               @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setOnClickListener(new DetailClickListener());
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(2131296732);
        sizeView = findViewById(2131296736);
        infoView = findViewById(2131296737);
        dateView = findViewById(2131296738);
    }

    public void setPhotoItem(@NonNull IDPhotoItem photoItem) {
        this.photoItem = photoItem;
        titleView.setText(photoItem.name);
        // The size comes from the file at thumbnailPath; a null path counts as 0 bytes, and
        // File.length also returns 0 for a missing file.
        String sizeInfo = this.photoItem.thumbnailPath;
        String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(photoItem.dateAdded);
        long len = sizeInfo == null ? 0 : new File(sizeInfo).length();

        StringBuilder fileSize = new StringBuilder();
        // Below 1024 KB the size is shown in whole kilobytes, truncated; e.g. 500,000 bytes gives
        // "488k".
        if (len / 1024 < 1024) {
            fileSize.append(len / 1024).append("k");
        } else {
            // The fraction of a megabyte comes from the leftover kilobytes, rounded to two
            // decimals; e.g. 3,500,000 bytes is 3417 KB with 345 left over, giving 0.34, so the
            // text is "3.34m".
            float m = (len / 1024) % 1024;
            float value = m / 1024f;
            value = Math.round(value * 100) * 1.0f / 100;
            // whole megabytes plus the rounded fraction
            value = len / 1024 / 1024 + value;
            fileSize.append(value).append("m");
        }

        sizeView.setText(fileSize.toString());
        infoView.setText(this.photoItem.getPixelSize());
        dateView.setText(date);
    }

}
