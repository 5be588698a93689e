// Stand-in for the in-house promotion library's rate dialog fragment (not in this tree), which the
// home back press shows once per process (q0: fragment manager, feedback mail, package name). The
// library's UI can't be had here: no dialog is shown. Called members only.
package net.fenvaro.android.xmlparser.widget.dialog;

import androidx.fragment.app.FragmentManager;

public final class e_2 {
    private e_2() {
    }

    public static void q0(FragmentManager fragmentManager, String email, String packageName) {
    }
}
