// Stand-in for the in-house promotion library's rate dialog fragment (not in this tree), which the
// home back press offers once per process (q0: fragment manager, feedback mail, the app's store id).
// "Rate" opens the app's store page and records that the user rated (APP_RATE in the default
// preferences, which the app's back press reads); "Feedback" writes a mail to the address given;
// "Later" closes it. Called members only.
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.photos.id.R;

public final class e_2 extends AppCompatDialogFragment {
    public e_2() {
    }

    public static void q0(FragmentManager fragmentManager, String email, String packageName) {
        e_2 dialog = new e_2();
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("package_name", packageName);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "rate");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        String email = requireArguments().getString("email");
        String storeId = requireArguments().getString("package_name");
        String packageName = TextUtils.isEmpty(storeId) ? context.getPackageName() : storeId;
        return new AlertDialog.Builder(context)
                .setMessage(R.string.promo_rate_message)
                .setPositiveButton(R.string.promo_rate, (dialog, which) -> {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("APP_RATE", true).apply();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                })
                .setNeutralButton(R.string.promo_rate_feedback, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))))
                .setNegativeButton(R.string.promo_rate_later, null)
                .create();
    }
}
