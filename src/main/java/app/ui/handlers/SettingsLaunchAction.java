/*
 * Runs one of five actions on a PermissionActivity when a() is called, chosen by the int given at
 * construction. Case 0 opens the system app-details settings screen, 1 forwards a dialog
 * confirmation, and the rest return the activity's view-model factory, store and creation extras;
 * any value outside 0 to 3 takes the last.
 */
package app.ui.handlers;

import N8.o_2;

import android.content.Intent;
import android.net.Uri;

import b9.a_2;

import c9.h_2;
import c9.j_2;

public final class SettingsLaunchAction extends j_2 implements a_2 {
    public final int switching_field;
    public final PermissionActivity activity;

    public SettingsLaunchAction(PermissionActivity permissionActivity, int i) {
        super(0);
        this.switching_field = i;
        this.activity = permissionActivity;
    }

    @Override
    public final Object a() {
        switch (this.switching_field) {
            case 0:
                PermissionActivity permissionActivity = this.activity;
                h_2.e(permissionActivity, "activity");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI limits the settings screen to this app's own package; 20 is
                // passed as the request code for the result.
                intent.setData(Uri.fromParts("package", permissionActivity.getPackageName(), null));
                permissionActivity.startActivityForResult(intent, 20);
                return o_2.a;
            case 1:
                this.activity.onPermissionDialogConfirmed();
                return o_2.a;
            case 2:
                return this.activity.getDefaultViewModelProviderFactory();
            case 3:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
