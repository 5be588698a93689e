/*
 * Hands out one view-model piece of a CameraSimpleDetailActivity, picked by the discriminator
 * fixed at construction: 0 gives its default factory, 1 its view-model store, and any other value
 * its default creation extras.
 */
package app.adapter2;

import app.internal.LambdaBase;

import app.function.ThunkProvider;

import com.fenvaro.photos.gallery.simple.ui.detail.camera.CameraSimpleDetailActivity;

public final class ActivityStoreProvider extends LambdaBase implements ThunkProvider {
    public final int discriminator;
    public final CameraSimpleDetailActivity activity;

    public ActivityStoreProvider(final CameraSimpleDetailActivity activity, final int discriminator) {
        super(0);
        this.discriminator = discriminator;
        this.activity = activity;
    }

    @Override
    public final Object provide() {
        // Each call reads the activity afresh, so nothing is cached here.
        switch (discriminator) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
