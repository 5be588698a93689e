/*
 * Keeps the current portrait and origin bitmaps in memory and mirrors each one to the default MMKV
 * store. Each setter swaps the field at once, then launches a save job on the Default dispatcher.
 * That job recycles the replaced bitmap and writes the new pixels with their size.
 * loadPortraitBitmap runs LoadPortraitBitmap on the IO dispatcher. When the view model is cleared,
 * both bitmaps are recycled and the stored entries are removed.
 */
package app.backgrounds.tasks;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.tencent.mmkv.MMKV;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

// ViewModel 类，管理人像处理的逻辑
public final class PortraitViewModel extends AndroidViewModel {

    public Bitmap portrait;
    public Bitmap origin;
    /**
     * Shared with the save and clear jobs, which read it through this field.
     */
    public final MMKV cache;

    public PortraitViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.cache = MMKV.defaultMMKV();
    }

    public final Object loadPortraitBitmap(Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new LoadPortraitBitmap(this, null), continuation);
    }

    public final void setOriginBitmap(Bitmap bitmap) {
        // origin may be set to null; the job then only recycles the old bitmap.
        Bitmap previous = this.origin;
        this.origin = bitmap;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SaveOriginBitmapJob(previous, bitmap, this, null));
    }

    public final void setPortraitBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "portrait");
        Bitmap previous = this.portrait;
        this.portrait = bitmap;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SavePortraitBitmapJob(previous, bitmap, this, null));
    }

    public final void onCleared() {
        super.onCleared();
        Bitmap bitmap = this.portrait;
        this.portrait = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        Bitmap bitmap2 = this.origin;
        this.origin = null;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            bitmap2.recycle();
        }
        // viewModelScope is cancelled when the view model is cleared, so the key removal is
        // launched in GlobalScope to let it still run.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearCacheKeysJob(this, null));
    }
}
