/*
 * An AsyncTask with two modes that share six untyped fields; each mode reads them as the types its
 * constructor stored. Mode 0 runs in the background: it opens a stream for the first execute
 * argument, saves it as gift.xml and parses that file into GiftItem objects. On the main thread it
 * hands the list to the weakly held listener or to f_2.k, then caches each gift and starts one
 * thread per icon download; if the result is null it retries once through f_2.W. Mode 1 loads a
 * bitmap for a print layout, reports the outcome to the layout callback, and clears the holder's
 * task reference once it finishes or is cancelled.
 */
package app.promo;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

import app.adapter.ContentBuilder;
import app.camera.GiftStore;
import app.tasks.TaskRunnable;
import printing.PrintCancelListener;
import printing.ThumbnailHolder;

/**
 * Mode 0 downloads and parses the gift list, mode 1 loads the bitmap for a print layout.
 */
public final class GiftLoadTask extends AsyncTask {

    /**
     * 0 marks the gift-list loader and 1 the print layout loader. Every override switches on this
     * value.
     */
    public final int mode;

    /**
     * Mode 0 stores the Application here; mode 1 stores the first PrintAttributes argument.
     */
    public final Object contextOrAttributes;

    /**
     * Mode 0 stores the directory that gift.xml is saved into; mode 1 stores the second
     * PrintAttributes, which onPostExecute compares with the first.
     */
    public final Object giftDirOrAttributes;

    /**
     * Mode 0 stores the icon directory, which saveStream creates and onPostExecute uses as the
     * prefix of icon paths; mode 1 stores the layout result callback.
     */
    public final Object iconDirOrCallback;

    /**
     * Mode 0 stores a WeakReference to the listener, so a pending task does not keep the listener
     * alive; mode 1 stores the cancellation signal that onPreExecute hooks.
     */
    public final Object listenerOrSignal;

    /**
     * Mode 0 stores a GiftStore(4) that caches items and runs icon downloads; mode 1 stores the
     * thumbnail holder with its image uri, job name and task slot.
     */
    public final Object storeOrHolder;

    public GiftLoadTask(Application context, String cacheUrl, String cacheKey, GiftListListener listener) {
        this.mode = 0;
        this.contextOrAttributes = context;
        this.giftDirOrAttributes = cacheUrl;
        this.iconDirOrCallback = cacheKey;
        this.listenerOrSignal = new WeakReference(listener);
        this.storeOrHolder = new GiftStore(4);
    }

    /**
     * Creates the icon directory (iconDirOrCallback), not the parent of fileName. Exceptions are
     * printed and swallowed, and the partial file is deleted so no incomplete copy is left to read;
     * only non-Exception throwables are rethrown.
     */
    public void saveStream(InputStream inputStream, String fileName) {
        OutputStream outputStream = null;
        File file = new File((String) this.iconDirOrCallback);
        if (!file.exists()) {
            file.mkdirs();
        }
        File target = new File(fileName);
        try {
            try {
                outputStream = new FileOutputStream(target);
                while (true) {
                    // Bytes are copied one at a time until read returns -1 at the end of the
                    // stream.
                    int read = inputStream.read();
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(read);
                }
                outputStream.flush();
                try {
                    outputStream.close();
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                try {
                    outputStream.close();
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }
                target.delete();
            }
        } catch (Throwable error) {
            try {
                outputStream.close();
            } catch (Exception closeException) {
                closeException.printStackTrace();
            }
            throw error;
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                // The first execute argument goes to GiftStreamOpener.open; an optional second
                // argument selects the parse flag.
                String[] params = (String[]) objArr;
                String dir = (String) this.giftDirOrAttributes;
                // Every opened stream is recorded here, so the finally block closes it even when
                // saving or parsing throws.
                LinkedList<Closeable> openStreams = new LinkedList<>();
                ArrayList<GiftItem> result = null;
                try {
                    try {
                        InputStream open = GiftStreamOpener.open(params[0]);
                        if (open != null) {
                            openStreams.add(open);
                            // The stream is saved to disk first and then parsed from the file, so
                            // the parser reads a complete copy rather than the opened stream.
                            saveStream(open, dir + "/gift.xml");
                            open.close();
                            File file = new File(dir + "/gift.xml");
                            FileInputStream fileInputStream = new FileInputStream(file);
                            openStreams.add(fileInputStream);
                            // The flag is 0 only when a second argument exists and equals "0". For
                            // example, {u} or {u,"1"} give 1, while {u,"0"} gives 0.
                            int flag = params.length <= 1 || TextUtils.isEmpty(params[1]) || !TextUtils.equals(params[1], String.valueOf(0)) ? 1 : 0;
                            ArrayList<GiftItem> parsed = new ContentBuilder(((Application) this.contextOrAttributes).getApplicationContext(), flag, 1).parse(fileInputStream);
                            fileInputStream.close();
                            result = parsed;
                        }
                    } catch (Exception e) {
                        // Any failure leaves result null, which onPostExecute treats as the cue to
                        // retry.
                        e.printStackTrace();
                    }
                    return result;
                } finally {
                    for (Closeable closeable : openStreams) {
                        try {
                            closeable.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            default:
                // A missing image file leaves the bitmap null, and onPostExecute then reports a
                // failed layout.
                Bitmap bitmap = null;
                try {
                    ThumbnailHolder holder = (ThumbnailHolder) this.storeOrHolder;
                    bitmap = holder.helper.loadBitmap(holder.imageUri);
                } catch (FileNotFoundException e) {
                    // the bitmap stays null
                }
                return bitmap;
        }
    }

    @Override // android.os.AsyncTask
    public void onCancelled(Object obj) {
        switch (this.mode) {
            // Cancelling a print task tells the framework the layout was cancelled and clears the
            // holder's reference to this task.
            case 1:
                ((PrintDocumentAdapter.LayoutResultCallback) this.iconDirOrCallback).onLayoutCancelled();
                ((ThumbnailHolder) this.storeOrHolder).loadTask = null;
                return;
            default:
                super.onCancelled(obj);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                ArrayList<GiftItem> itemList = (ArrayList<GiftItem>) obj;
                WeakReference weakReference = (WeakReference) this.listenerOrSignal;
                // A null list means the open, save or parse failed. A non-null list, even an empty
                // one, counts as success and skips the retry.
                if (itemList != null) {
                    GiftListListener giftListListener = (GiftListListener) weakReference.get();
                    if (giftListListener != null) {
                        giftListListener.onGiftsLoaded(itemList);
                    } else {
                        if (com.bumptech.glide.f_2.k != null) {
                            com.bumptech.glide.f_2.k = null;
                        }
                        com.bumptech.glide.f_2.k = itemList;
                        if (!itemList.isEmpty()) {
                            for (int i = 0; i < com.bumptech.glide.f_2.k.size(); i++) {
                                if (com.bumptech.glide.f_2.F(((GiftItem) com.bumptech.glide.f_2.k.get(i)).packageName)) {
                                    com.bumptech.glide.f_2.j = 0;
                                }
                            }
                        }
                    }
                    // Icons are fetched for every item with a plain file name, whether or not a
                    // listener received the list.
                    int size = itemList.size();
                    for (int index = 0; index < size; index++) {
                        GiftItem giftItem = itemList.get(index);
                        if (!isPlainFileName(giftItem.packageName)) {
                            continue;
                        }
                        GiftStore giftStore = (GiftStore) this.storeOrHolder;
                        String iconDir = (String) this.iconDirOrCallback;
                        giftStore.cacheItem(iconDir, giftItem, null);
                        GiftItem current = itemList.get(index);
                        // The icon path comes from p_2.k applied to iconDir, with the package name
                        // appended.
                        String iconPath = androidx.fragment.app.p_2.k(iconDir).append(current.packageName).toString();
                        GiftRecord giftRecord = new GiftRecord();
                        giftRecord.url = current.iconUrl;
                        giftRecord.path = iconPath;
                        giftRecord.callback = null;
                        // Each icon gets its own thread running TaskRunnable with the store and
                        // record, so n items start up to n threads at once.
                        new Thread(new TaskRunnable(giftStore, giftRecord, 3, false)).start();
                    }
                } else if (!com.bumptech.glide.f_2.g) {
                    // retry once from the fallback host
                    com.bumptech.glide.f_2.g = true;
                    com.bumptech.glide.f_2.a_3 = "https://promo-cdn.example/";
                    GiftListListener giftListListener2 = (GiftListListener) weakReference.get();
                    // The listener may already be collected, and in that case null is passed on to
                    // the retry.
                    com.bumptech.glide.f_2.W((Application) this.contextOrAttributes, (String) this.giftDirOrAttributes, giftListListener2);
                }
                return;
            default:
                Bitmap bitmap = (Bitmap) obj;
                super.onPostExecute(bitmap);
                ThumbnailHolder thumbnailHolder = (ThumbnailHolder) this.storeOrHolder;
                if (bitmap != null) {
                    thumbnailHolder.helper.getClass();
                }
                // The holder stores the bitmap, even when it is null, before the callback is told.
                thumbnailHolder.bitmap = bitmap;
                PrintDocumentAdapter.LayoutResultCallback layoutResultCallback = (PrintDocumentAdapter.LayoutResultCallback) this.iconDirOrCallback;
                if (bitmap != null) {
                    // The second argument of onLayoutFinished reports whether the layout changed.
                    // It is true when the two attribute sets differ.
                    boolean changed = !((PrintAttributes) this.contextOrAttributes).equals((PrintAttributes) this.giftDirOrAttributes);
                    // Content type 1 is PrintDocumentInfo.CONTENT_TYPE_PHOTO, and the document
                    // always has exactly one page.
                    layoutResultCallback.onLayoutFinished(new PrintDocumentInfo.Builder(thumbnailHolder.jobName).setContentType(1).setPageCount(1).build(), changed);
                } else {
                    // A null bitmap is reported as a layout failure with no message.
                    layoutResultCallback.onLayoutFailed(null);
                }
                thumbnailHolder.loadTask = null;
                return;
        }
    }

    /**
     * Unlike the check in GiftListCallback, this one also rejects null and empty names before
     * testing for '.', '..', slashes, backslashes and NUL.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
        switch (this.mode) {
            case 1:
                ((CancellationSignal) this.listenerOrSignal).setOnCancelListener(new PrintCancelListener(this));
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Execute needs no arguments in this mode, because the holder carries the image uri that
     * doInBackground loads.
     */
    public GiftLoadTask(ThumbnailHolder thumbnailHolder, CancellationSignal cancellationSignal, PrintAttributes printAttributes, PrintAttributes otherAttributes, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback) {
        this.mode = 1;
        this.storeOrHolder = thumbnailHolder;
        this.listenerOrSignal = cancellationSignal;
        this.contextOrAttributes = printAttributes;
        this.giftDirOrAttributes = otherAttributes;
        this.iconDirOrCallback = layoutResultCallback;
    }
}
