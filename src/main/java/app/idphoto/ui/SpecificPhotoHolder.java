package app.idphoto.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

import app.idphoto3.CustomizeDialog;

/**
 * This is a row in the list of preset photo specs. A click selects the preset, pushes it into
 * PhotoTrimFragment and clears any custom-size input.
 */
public final class SpecificPhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView checkIcon;
    public final AppCompatImageView photoImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView sizeText;
    public final SpecificPhotoAdapter adapter;

    public SpecificPhotoHolder(SpecificPhotoAdapter photoAdapter, View view) {
        super(view);
        this.adapter = photoAdapter;
        view.setOnClickListener(this);
        this.photoImage = view.findViewById(2131297763);
        this.nameText = view.findViewById(2131297765);
        this.sizeText = view.findViewById(2131297764);
        this.checkIcon = view.findViewById(2131297762);
    }

    @Override
    public void onClick(View v) {
        int position = getBindingAdapterPosition();
        if (position != -1 && position != adapter.selectedPosition) {
            // lastPosition takes the newly picked position. lastName takes whatever currentName
            // held at the moment of the click.
            adapter.lastPosition = position;
            adapter.lastName = adapter.currentName;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();

            PhotoTrimFragment fragment = adapter.fragment;
            if (fragment != null) {
                // The fragment keeps the picked preset. The cast assumes photos holds only
                // SpecificIDPhoto entries.
                SpecificIDPhoto selected = fragment.photo = (SpecificIDPhoto) adapter.photos.get(position);
                fragment.pickButton.setSelected(false);
                fragment.showPhotoPreview(selected);
                // The spec is applied to the image only once the trim view exists. The angle is
                // reset and the list lowered either way.
                if (fragment.trimView != null) {
                    fragment.applyPhotoSpec(fragment.photo);
                }
                fragment.resetRotation();
                fragment.animatePanelHeight(false);
                // Reset the customize dialog's inputs
                CustomizeDialog customizeDialog = fragment.photoPicker;
                // Choosing a preset wipes the customize dialog: photo becomes null, the unit is set
                // to 8 (mm), both fields are emptied and the default option is checked.
                // customizeDialog must already exist here.
                customizeDialog.photo = null;
                customizeDialog.unitType = 8;
                customizeDialog.widthEdit.setText("");
                customizeDialog.widthEdit.requestFocus();
                customizeDialog.heightEdit.setText("");
                customizeDialog.unitGroup.check(2131296753);
            }
        }
    }
}
