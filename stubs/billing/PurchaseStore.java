// Stand-in for the app store's billing (Play Billing and the app's purchase store over it), which
// can't be had here: it holds the pro purchase the billing client found, and no billing client runs,
// so there is none and the app counts as unpaid. No key, no bypass: only test code (package billing)
// may set one.
package billing;

public final class PurchaseStore {
    public static final PurchaseStore INSTANCE = new PurchaseStore();

    /** The pro purchase; null while unpaid. */
    Object purchase;

    private PurchaseStore() {
    }

    public Object getPurchase() {
        return purchase;
    }
}
