// Stand-in for the in-house billing library's products manager (over Play Billing), which can't be
// had here: made at the start (KuxunProductsInitializer) for the app's products, it reaches no store,
// so it finds no purchase and the app stays unpaid (billing.PurchaseStore holds none). Called
// members only.
package products;

import android.content.Context;

public final class ProductsManager {
    /** The manager of the process, made at the start. */
    public static ProductsManager instance;

    public final Context context;
    /** The app's products configuration the library was started with. */
    public final int productsConfig;

    public ProductsManager(Context context, int productsConfig) {
        this.context = context;
        this.productsConfig = productsConfig;
    }
}
