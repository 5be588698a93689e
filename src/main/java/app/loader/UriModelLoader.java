/*
 * Loads media-store content Uris on Android Q and later. Each load is keyed by the Uri, and a
 * SaveCoroutine does the fetching, holding the application context, both delegate loaders for
 * files and Uris, the requested size, the options and the data class.
 */
package app.loader;

import loading.LoadData;
import loading.ModelLoader;

import mediastore.MediaStoreUris;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import option.Options;

import signature.ObjectKey;

public final class UriModelLoader implements ModelLoader {

    public final Context appContext;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Class dataClass;

    public UriModelLoader(
            Context context,
            ModelLoader fileLoader,
            ModelLoader uriLoader,
            Class dataClass) {
        // The application context is stored, so the loader does not hold on to a shorter-lived
        // context such as an activity.
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object model_) {
        Uri model = (Uri) model_;
        // Before Q no Uri is handled, so other loaders take these models.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaStoreUris.isMediaUri(model);
    }

    @Override
    public final LoadData buildLoadData(Object model_, int width, int height, Options options) {
        Uri model = (Uri) model_;
        ObjectKey key = new ObjectKey(model);
        Object defaults = SaveCoroutine.DEFAULTS;
        return new LoadData(
                key,
                    new SaveCoroutine(
                        appContext,
                        fileLoader,
                        uriLoader,
                        model,
                        width,
                        height,
                        options,
                        dataClass));
    }

}
