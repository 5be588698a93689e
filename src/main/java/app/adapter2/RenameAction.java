/*
 * Rename callback that receives a new name and new path for one MediaItem and routes them by
 * platform level. The discriminator picks the owning fragment type, 0 for DetailVideoFragment and
 * any other value for DetailFragment; both branches run the same steps with that fragment's own
 * fields and callback.
 */
package app.adapter2;

import app.gallery.util.MediaUtils;

import kotlin.Unit;

import app.detail.BaseDetailFragment;

import app.internal.Intrinsics;

import app.internal.LambdaBase;

import app.function.CoroutineFunction;

import app.util.MediaStorage;

import app.gallery.load.UriViewModel;

import util.collections.CollectionUtils;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.ArrayList;

import app.photodetail.DetailFragment;

public final class RenameAction extends LambdaBase implements CoroutineFunction {
    public final int discriminator;
    public final BaseDetailFragment owner;
    public final MediaItem item;

    public RenameAction(final BaseDetailFragment owner, final MediaItem item, final int discriminator) {
        super(2);
        this.discriminator = discriminator;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (discriminator) {
            case 0: {
                final String s = (String)o;
                final String s2 = (String)o2;
                Intrinsics.checkNotNullParameter(s, "newName");
                Intrinsics.checkNotNullParameter(s2, "newPath");
                // The cast assumes the owner matches the discriminator; a mismatched pair throws
                // ClassCastException here.
                final DetailVideoFragment fragment = (DetailVideoFragment)this.owner;
                final MediaItem[] items = new MediaItem[1];
                final MediaItem mediaItem = items[0] = this.item;
                // This one-element list is what the write-access request receives.
                final ArrayList arrayList = CollectionUtils.toArrayList(items);
                // On Android 11 or later the rename is not done here: the pending name and path
                // are kept on the fragment and write access to the item is requested instead.
                // Earlier versions rename at once through the fragment's UriViewModel, reporting
                // to operationCallback.
                if (MediaStorage.isAndroid11OrLater()) {
                    fragment.newItemName = s;
                    fragment.newItemPath = s2;
                    MediaUtils.requestWriteAccess(fragment, arrayList);
                }
                else {
                    ((UriViewModel)fragment.viewModel.getValue()).renameItem(mediaItem, s, s2, fragment.operationCallback);
                }
                // The rename outcome is never returned from here; only Unit comes back.
                return Unit.INSTANCE;
            }
            default: {
                final String s3 = (String)o;
                final String s4 = (String)o2;
                Intrinsics.checkNotNullParameter(s3, "newName");
                Intrinsics.checkNotNullParameter(s4, "newPath");
                final DetailFragment fragment = (DetailFragment)this.owner;
                final MediaItem[] items = new MediaItem[1];
                final MediaItem mediaItem = items[0] = this.item;
                final ArrayList arrayList2 = CollectionUtils.toArrayList(items);
                // Same split as above, but the direct rename reports to fileRenameCallback.
                if (MediaStorage.isAndroid11OrLater()) {
                    fragment.newItemName = s3;
                    fragment.newItemPath = s4;
                    MediaUtils.requestWriteAccess(fragment, arrayList2);
                }
                else {
                    ((UriViewModel)fragment.viewModel.getValue()).renameItem(mediaItem, s3, s4, fragment.fileRenameCallback);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
