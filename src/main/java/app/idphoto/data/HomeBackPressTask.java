/*
 * Handles a back press when the current fragment is a HomeFragment. If the start drawer is open it
 * is closed; otherwise the activity either finishes or shows an exit or rating prompt, picked from
 * stored preferences and a random draw. For every HomeFragment the BooleanRef is set to true so
 * the caller knows the press was taken. For any other fragment nothing happens and the flag is
 * left as it was.
 */
package app.idphoto.data;

import android.app.Application;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.promo.DialogPresenter;
import app.promo.PromoState;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.activity.HomeFragment;
import com.google.android.gms.internal.measurement.d1_2;

import errors.ConfigurationException;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.dialog.e_2;

import prompts.ExitPrompts;

import contact.ContactInfo;

/**
 * The home screen's back press (action 8 of the R8-merged DatabaseTask): owner is the
 * HomeActivity, argument the BooleanRef that marks the press as handled, obj the current fragment.
 */
public final class HomeBackPressTask implements Function1 {
    /**
     * BooleanRef written only on the HomeFragment path.
     */
    public final Object argument;
    /**
     * The HomeActivity that is finished or used to show the prompts.
     */
    public final Object owner;

    public HomeBackPressTask(HomeActivity owner, BooleanRef argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        Fragment it = (Fragment) obj;
        int requestedOrientation = HomeActivity.defaultValue;
        // Throws if the fragment passed in is null.
        Intrinsics.checkNotNullParameter(it, "it");
        // Back press on the home screen: close the drawer, or run the exit/rate flow.
        if (it instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) it;
            DrawerLayout drawerLayout = homeFragment.drawerLayout;
            // Throws if the HomeFragment has no drawer set.
            Intrinsics.checkNotNull(drawerLayout);
            // 8388611 is GravityCompat.START: the drawer on the start side.
            boolean drawerOpen = drawerLayout.isDrawerOpen(8388611);
            if (drawerOpen) {
                DrawerLayout drawerLayout2 = homeFragment.drawerLayout;
                Intrinsics.checkNotNull(drawerLayout2);
                drawerLayout2.closeDrawers();
            } else {
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE: in landscape, or with exit
                // prompts disabled, the activity finishes with no prompt. An activity already
                // finishing gets no prompt, but the press is still marked as handled.
                if (((HomeActivity) this.owner).getResources().getConfiguration().orientation == 2) {
                    ((HomeActivity) this.owner).finish();
                } else if (!ExitPrompts.isEnabled(((HomeActivity) this.owner).getApplication())) {
                    ((HomeActivity) this.owner).finish();
                } else if (!((HomeActivity) this.owner).isFinishing()) {
                    // The default shared preferences are loaded once and kept in the static
                    // PromoState.m for later presses.
                    if (PromoState.m == null) {
                        PromoState.m = PreferenceManager.getDefaultSharedPreferences((HomeActivity) this.owner);
                    }
                    Application application = ((HomeActivity) this.owner).getApplication();
                    String packageName;
                    String email;
                    // An application that is not an AbstractApplication passes empty package name
                    // and email strings to the prompts.
                    if (application instanceof AbstractApplication) {
                        ContactInfo rateParams = ((AbstractApplication) application).getContactInfo();
                        if (rateParams == null || rateParams.appId == null || TextUtils.isEmpty(rateParams.email)) {
                            // Thrown when the contact info, its appId or its email is missing; it
                            // leaves the back press uncaught.
                            throw new ConfigurationException("AbstractApplication.rateParams()不能返回空。返回<包名,邮箱>或<\"\",邮箱>。");
                        }
                        packageName = rateParams.appId;
                        email = rateParams.email;
                    } else {
                        packageName = "";
                        email = "";
                    }
                    // Reads the APP_RATE preference, false when never stored.
                    boolean rated = PromoState.m.getBoolean("APP_RATE", false);
                    if (rated) {
                        if (PromoState.G((HomeActivity) this.owner)) {
                            ((HomeActivity) this.owner).finish();
                        } else {
                            // Uses DialogPresenter mode 0 on the APP_RATE branch; the branch below
                            // uses mode 1.
                            d1_2.y((HomeActivity) this.owner, packageName, new DialogPresenter((HomeActivity) this.owner, 0));
                        }
                    } else if (PromoState.G((HomeActivity) this.owner)) {
                        ((HomeActivity) this.owner).finish();
                    } else {
                        // nextInt(10)+1 ranges from 1 to 10, so a draw of 3 through 10 (8 in 10)
                        // takes the first call. A draw of 1 or 2 reaches e_2.q0, but only while
                        // PromoState.p is false. The Random is seeded with the current time.
                        if (new Random(System.currentTimeMillis()).nextInt(10) + 1 > 2) {
                            d1_2.y((HomeActivity) this.owner, packageName, new DialogPresenter((HomeActivity) this.owner, 1));
                        } else if (!PromoState.p) {
                            // The static flag is set before the call, so this path runs at most
                            // once per process; later low draws fall through to the last branch.
                            PromoState.p = true;
                            e_2.q0(((HomeActivity) this.owner).getSupportFragmentManager(), email, packageName);
                        } else {
                            d1_2.y((HomeActivity) this.owner, packageName, new DialogPresenter((HomeActivity) this.owner, 1));
                        }
                    }
                }
            }
            ((BooleanRef) this.argument).element = true;
        }
        // Unit is returned on every path; the result travels only through the BooleanRef.
        return Unit.INSTANCE;
    }
}
