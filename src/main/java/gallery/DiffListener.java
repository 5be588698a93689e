package gallery;

import androidx.recyclerview.widget.AsyncListDiffer;

/**
 * Told when a grid adapter's list has been replaced (old list, new list), so the grid can follow up
 * (scroll, start a postponed transition).
 */
public interface DiffListener extends AsyncListDiffer.ListListener {
}
