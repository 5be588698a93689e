/*
 * Implements a no-argument function that does one of several tasks, chosen by classId, with target
 * as its only captured value. Case 0 claims a DataStore file path in MediaLibrary's shared
 * activePaths set under pathLock, and WorkQueryHandler case 0 removes that path again, so the two
 * work as a pair. Other cases check a preferences file name, return or unwrap ViewModelStores from
 * fragments, delegate to another provider, queue a database callback, or build a bitmap from raw
 * pixels. The type of target must match the cast in the case that classId selects, or compute()
 * throws ClassCastException.
 */
package app.coroutine;

import android.graphics.Bitmap;

import androidx.lifecycle.x0_2;

import callbacks.DatabaseCallback;

import com.fenvaro.photos.id.common.ui.fragment.SearchFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorAdjustSubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBackgroundSubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBeautySubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import core.Unit;

import database.RoomDatabase;

import app.editor.ui.BorderEraseFragment;
import app.editor.ui.ColorPickerFragment;
import editor.EditorHolder;

import flow.StateSlot;

import functions.ThunkProvider;

import gallery.BaseGalleryFragment;

import holders.ScopeHolder;

import imaging.ImageBuffer;

import loader.LoaderSlot;

import app.portrait.factories.ProviderSupplier;

import app.idphoto.callbacks.ActivityOwnerProvider;

import runtime.Intrinsics;
import runtime.LambdaBase;

import app.search.SearchFragment2;

import text.StringUtils;

import workmanager.WorkManagerHolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;

public final class DataStoreFactoryProvider extends LambdaBase implements ThunkProvider {
    /**
     * Fixed at construction and read on every compute() call. Values 0 to 25 have their own cases,
     * and any other value, negative ones included, falls to the bitmap branch.
     */
    public final int classId;
    /**
     * The one captured object. Its runtime type must match the cast used by the case that classId
     * selects.
     */
    public final Object target;

    public DataStoreFactoryProvider(int classId, Object target) {
        // The 0 matches compute() taking no arguments.
        super(0);
        this.classId = classId;
        this.target = target;
    }

    // Each classId selects one of the lambdas merged into this class.
    @Override
    public final Object compute() {
        switch (classId) {
            case 0:
                {
                    // The file is fetched from the library's fileProvider each time this case
                    // runs, and the duplicate check below uses its absolute path.
                    File file = (File) ((MediaLibrary) target).fileProvider.invoke();
                    String absolutePath = file.getAbsolutePath();
                    // The contains test and the add run under one lock, so two threads claiming
                    // the same path cannot both pass the test. WorkQueryHandler case 0 removes the
                    // path under this same lock.
                    synchronized (MediaLibrary.pathLock) {
                        Set activePaths = MediaLibrary.activePaths;
                        // A second claim on a path that is still registered throws instead of
                        // returning the file. For example, two stores built on one file while the
                        // first is live fail here.
                        if (activePaths.contains(absolutePath)) {
                            String message = "There are multiple DataStores active for the same file: " + file
                                    + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).";
                            throw new IllegalStateException(message.toString());
                        }
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "it");
                        activePaths.add(absolutePath);
                    }
                    return file;
                }
            case 1:
                {
                    File file = (File) ((ProviderSupplier) target).invoke();
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    // Only the text after the last '.' is compared. "a.b.preferences_pb" passes;
                    // "data.pb" yields "pb" and throws.
                    if (!StringUtils.substringAfterLast('.', name, "").equals("preferences_pb")) {
                        String message = "File extension for file: " + file
                                + " does not match required extension for Preferences file: preferences_pb";
                        throw new IllegalStateException(message.toString());
                    }
                    return file;
                }
            case 2:
                return (List) target;
            case 3:
                // The new array is the same length as the StateSlot array and every element is
                // null. For example, 4 slots give a 4-element LoaderSlot array.
                return new LoaderSlot[((StateSlot[]) target).length];
            case 4:
                return (SearchFragment) target;
            case 5:
                // Delegates to a nested provider, as cases 17, 19 and 24 also do. The result
                // therefore depends on the nested provider's own classId.
                return (x0_2) ((DataStoreFactoryProvider) target).compute();
            case 6:
                // Cases 6 and 7 both return the ViewModelStore of the fragment held by the
                // EditorHolder.
                return ((EditorHolder) target).fragment.getViewModelStore();
            case 7:
                return ((EditorHolder) target).fragment.getViewModelStore();
            case 8:
                // Cases 8 to 12, 14 and 25 unwrap ScopeHolder.value and cast it to one specific
                // fragment class. The held value must be that class.
                return ((ColorPickerFragment) ((ScopeHolder) target).value).getViewModelStore();
            case 9:
                return ((EditorAdjustSubFragment) ((ScopeHolder) target).value).getViewModelStore();
            case 10:
                return ((EditorBackgroundSubFragment.BackgroundTabFragment) ((ScopeHolder) target).value).getViewModelStore();
            case 11:
                return ((EditorBeautySubFragment) ((ScopeHolder) target).value).getViewModelStore();
            case 12:
                return ((EditorBorderSubFragment) ((ScopeHolder) target).value).getViewModelStore();
            case 13:
                return (x0_2) ((ScopeHolder) target).compute();
            case 14:
                return ((BorderEraseFragment) ((ScopeHolder) target).value).getViewModelStore();
            case 15:
                {
                    WorkManagerHolder holder = (WorkManagerHolder) target;
                    RoomDatabase database = holder.workDatabase;
                    Intrinsics.checkNotNullExpressionValue(database, "workManagerImpl.workDatabase");
                    // Builds the callback from the work database, the number 27 and the holder,
                    // then hands it to database.execute wrapped in a ScopeHolder with id 19. This
                    // case returns Unit, not any outcome of that work.
                    DatabaseCallback callback = new DatabaseCallback(database, 27, holder);
                    database.execute(new ScopeHolder(19, callback));
                    return Unit.INSTANCE;
                }
            case 16:
                return (BaseGalleryFragment) target;
            case 17:
                return (x0_2) ((DataStoreFactoryProvider) target).compute();
            case 18:
                return (ChangeBackgroundFragment) target;
            case 19:
                return (x0_2) ((DataStoreFactoryProvider) target).compute();
            case 20:
                // Cases 20 to 22 all return the owner value taken from the ActivityOwnerProvider.
                return (x0_2) ((ActivityOwnerProvider) target).getOwnerValue();
            case 21:
                return (x0_2) ((ActivityOwnerProvider) target).getOwnerValue();
            case 22:
                return (x0_2) ((ActivityOwnerProvider) target).getOwnerValue();
            case 23:
                return (SpecificationsFragment) target;
            case 24:
                return (x0_2) ((DataStoreFactoryProvider) target).compute();
            case 25:
                return ((SearchFragment2) ((ScopeHolder) target).value).getViewModelStore();
            default:
                {
                    // Reached for any classId not handled above.
                    ImageBuffer buffer = (ImageBuffer) target;
                    int width = buffer.width;
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    // ARGB_8888 uses four bytes per pixel, so a 100×50 buffer needs at least 20000
                    // bytes in data. copyPixelsFromBuffer throws when fewer bytes are available
                    // and reads from the start of the wrapped array.
                    Bitmap bitmap = Bitmap.createBitmap(width, buffer.height, config);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(buffer.data));
                    return bitmap;
                }
        }
    }
}
