// Stand-in for the listener interface of the in-house promotion library's exit/rate dialog (not in
// this tree): the dialog hands the app a view to show (showContent) and reports that the user
// chose to leave (onClose). Called members only.
package callbacks;

import android.view.View;

public interface ClickListener {
    void showContent(View view);

    void onClose();
}
