/*
 * Receives a loaded gift list. With type 0, it stores the list in f_2.l and, for the entry at
 * index f_2.b, downloads the icon and banner images into files under f_2.d named after the package
 * name. Any other type ignores the list.
 */
package app.promo;

import android.text.TextUtils;

import java.util.ArrayList;

public final class GiftListCallback implements GiftListListener {
    public final int type;

    public GiftListCallback(int i) {
        this.type = i;
    }

    private final void onListIgnored(ArrayList list) {
    }

    /**
     * Rejects names that would escape the target directory once appended to a path: '.', '..', and
     * any name containing a slash, backslash or NUL. A null name throws here, so callers check for
     * emptiness first.
     */
    private static boolean isPlainFileName(String name) {
        return !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

    @Override
    public final void onGiftsLoaded(ArrayList arrayList) {
        switch (this.type) {
            case 0:
                if (arrayList != null && !arrayList.isEmpty()) {
                    int size = arrayList.size();
                    int selected = com.bumptech.glide.f_2.b;
                    // The index must be in range; with 3 items only 0, 1 or 2 pass. The list is
                    // stored only in that case.
                    if (size > selected && selected > -1) {
                        com.bumptech.glide.f_2.l = arrayList;
                        GiftItem giftItem = (GiftItem) arrayList.get(selected);
                        // For package a.b the files are f_2.d+a.b, f_2.d+a.b.icon_bannerPath and
                        // f_2.d+a.b.icon_bannerPath2. Each download is skipped when its URL is
                        // empty.
                        if (giftItem != null && !TextUtils.isEmpty(giftItem.packageName) && isPlainFileName(giftItem.packageName)) {
                            if (!TextUtils.isEmpty(giftItem.iconUrl)) {
                                GiftManager.download(giftItem.iconUrl, com.bumptech.glide.f_2.d + giftItem.packageName, null);
                            }
                            if (!TextUtils.isEmpty(giftItem.bannerUrl)) {
                                GiftManager.download(giftItem.bannerUrl, com.bumptech.glide.f_2.d + giftItem.packageName + ".icon_bannerPath", null);
                            }
                            if (!TextUtils.isEmpty(giftItem.secondBannerUrl)) {
                                GiftManager.download(giftItem.secondBannerUrl, com.bumptech.glide.f_2.d + giftItem.packageName + ".icon_bannerPath2", null);
                            }
                        }
                    }
                }
                return;
            default:
                return;
        }
    }
}
