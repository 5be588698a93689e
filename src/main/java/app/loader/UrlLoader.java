/*
 * Loads image URLs over HTTP with a timeout read from the load options. When a model cache is set,
 * an equal URL already in the cache is used in place of the model, and a new one is added.
 */
package app.loader;

import loading.ImageUrl;
import loading.LoadData;
import loading.ModelCache;
import loading.ModelKey;
import loading.ModelLoader;

import app.camera.TaskDispatcher;

import cache.BoundedCache;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

import option.Option;
import option.Options;

/**
 * Loads {@link ImageUrl} models over HTTP, resolving them through a model cache when one is set.
 */
public final class UrlLoader implements ModelLoader {

    /**
     * The timeout read by buildLoadData and passed to Glide's HttpUrlFetcher, which treats it as
     * milliseconds.
     */
    public static final Option TIMEOUT =
            Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final TaskDispatcher cache;

    public UrlLoader(TaskDispatcher cache) {
        this.cache = cache;
    }

    @Override
    public final boolean handles(Object model) {
        // Every model is accepted here, but buildLoadData casts to ImageUrl, so any other model
        // fails there with ClassCastException.
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object model_, int width, int height, Options options) {
        ImageUrl model = (ImageUrl) model_;
        // Check the cache if one is being used.
        ImageUrl url = model;
        if (cache != null) {
            // The lookup key comes from a shared pool and goes back into it under the pool's lock
            // right after the get; it must not be used after that, so a put makes a fresh key.
            ModelKey cachedItem = ModelKey.obtain(model);
            BoundedCache cache1 = (ModelCache) cache.target;

            Object cached = cache1.get(cachedItem);
            ArrayDeque pool = ModelKey.POOL;

            synchronized (pool) {
                pool.offer(cachedItem);
            }
            ImageUrl cachedUrl = (ImageUrl) cached;
            // On a miss the model itself is cached and loaded; on a hit the cached equal URL
            // replaces it.
            if (cachedUrl == null) {
                // Put the model in the cache.
                cache1.put(ModelKey.obtain(model), model);
            } else {
                url = cachedUrl;
            }
        }

        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }
}
