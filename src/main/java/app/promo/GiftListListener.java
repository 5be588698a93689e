package app.promo;

import java.util.ArrayList;

/**
 * Hears the gift list once it is loaded (GiftLoadTask).
 */
public interface GiftListListener {
    void onGiftsLoaded(ArrayList list);
}
