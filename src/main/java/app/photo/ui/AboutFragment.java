/*
 * Builds an about screen that shows the app's version name prefixed with "V", three rows, and a
 * toolbar whose navigation click goes to a ClickHandler of kind 2 bound to this fragment. The rows
 * route to onClick, which picks an action by view id. One row runs UpdateManager's in-app update
 * check, one starts PrivacyActivity with a policy URL extra, and one passes the activity to c_2.y.
 * A gift view in the toolbar menu observes the view lifecycle. It is shown, and handed to f_2.T,
 * only when c_2.D accepts the activity and com.android.vending and f_2.D returns false.
 */
package app.photo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import photos.id.ui.ClickHandler;

public abstract class AboutFragment extends Fragment implements View.OnClickListener {
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    // The view is not attached here; the fragment manager adds the returned view to the container
    // itself.
    View inflate = inflater.inflate(2131492979, container, false);
    return inflate;
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Toolbar toolbar = view.findViewById(2131296292);
    toolbar.setNavigationOnClickListener(new ClickHandler(2, this));

    TextView tvVersion = view.findViewById(2131296297);
    Context context = getContext();
    // With no context, as when the fragment is not attached, the version label keeps whatever text
    // the layout gives it.
    if (context != null) {
      PackageManager packageManager = context.getPackageManager();
      String packageName = context.getPackageName();
      if (packageManager != null) { // check if package manager is available
        try {
          PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
          if (packageInfo != null) {
            String versionName = packageInfo.versionName;
            // A version name of 2.4.1 shows as V2.4.1.
            tvVersion.setText("V" + versionName);
          }
        } catch (PackageManager.NameNotFoundException e) {
          // A failed lookup is only logged; the screen still opens with the layout's version text.
          Log.e("AboutUsFragment", "NameNotFoundException");
        }
      }
    }

    ((ConstraintLayout) view.findViewById(2131296293)).setOnClickListener(this);
    ((ConstraintLayout) view.findViewById(2131296286)).setOnClickListener(this);
    ((ConstraintLayout) view.findViewById(2131296289)).setOnClickListener(this);

    // The gift view observes this fragment's view lifecycle, so it gets lifecycle callbacks until the
    // fragment's view is destroyed.
    GiftSwitchView giftView = ((GiftSwitchView) toolbar.getMenu().findItem(2131296353).getActionView());
    Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
    lifecycle.addObserver(giftView);

    FragmentActivity activity = getActivity();
    // Without an activity the gift view keeps the visibility set in its layout.
    if (activity != null) {

      if (com.google.android.play.core.appupdate.c_2.D(activity, "com.android.vending") && !com.bumptech.glide.f_2.D()) {
        giftView.setVisibility(View.VISIBLE);
        com.bumptech.glide.f_2.T(activity, giftView);
      } else {
        giftView.setVisibility(View.GONE);
      }




    }
  }

  @Override
  public final void onClick(View view) {
    int id = view.getId();
    // The ids here are the three rows registered in onViewCreated; a click from any other view
    // does nothing.
    if (id == 2131296293) {
      FragmentActivity activity = requireActivity();
      new UpdateManager().checkInAppUpdate(activity);
    } else if (id == 2131296286) {
      Context context = getContext();
      if (context != null) {

        String url = "https://privacy.example/policy";
        int privacyCode = PrivacyActivity.privacyCode;
        Intent intent = new Intent(context, PrivacyActivity.class);
        // The URL is a non-empty constant, so the extra is put on every launch.
        if (!TextUtils.isEmpty(url)) {
          intent.putExtra("privacy_url", url);
        }
        context.startActivity(intent);



      }
    } else if (id == 2131296289) {
      com.google.android.play.core.appupdate.c_2.y(getActivity());
    }



  }
}
