package app.backgrounds.tasks;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;

import com.tencent.mmkv.MMKV;

// ViewModel 类，管理人像处理的逻辑
public final class PortraitViewModel extends AndroidViewModel {

    public Bitmap portrait;
    public Bitmap origin;
    /**
     * The save and clear jobs share this cache, and all six bitmap keys live here.
     */
    public final MMKV cache;

    public PortraitViewModel(Application application) {
        super(application);
        c9.h_2.e(application, "application");
        this.cache = MMKV.a();
    }

    public final Object loadPortraitBitmap(T8.c_2 continuation) {
        Ca.e_2 dispatcher = coroutine.core.F_2.a;
        return va.w.z(Ca.d_2.Z, new LoadPortraitBitmap(this, null), continuation);
    }

    /**
     * The new origin takes effect at once. Recycling the old bitmap and caching the new pixels
     * happen later, on the job.
     */
    public final void setOriginBitmap(Bitmap bitmap) {
        Bitmap previous = this.origin;
        this.origin = bitmap;
        va.w.r(androidx.lifecycle.j0_2.h(this), coroutine.core.F_2.a, null, new SaveOriginBitmapJob(previous, bitmap, this, null), 2);
    }

    public final void setPortraitBitmap(Bitmap bitmap) {
        c9.h_2.e(bitmap, "portrait");
        Bitmap previous = this.portrait;
        this.portrait = bitmap;
        va.w.r(androidx.lifecycle.j0_2.h(this), coroutine.core.F_2.a, null, new SavePortraitBitmapJob(previous, bitmap, this, null), 2);
    }

    /**
     * Each field is cleared before its bitmap is recycled, so neither field is left holding a
     * recycled bitmap. The cached copies are then removed.
     */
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
        va.w.r(androidx.lifecycle.j0_2.h(this), null, null, new ClearCacheKeysJob(this, null), 3);
    }
}
