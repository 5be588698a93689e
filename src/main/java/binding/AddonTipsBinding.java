package binding;

/**
 * The views of the auto-clothes add-on tips (AutoClothesAddonTips): close button, message, title,
 * progress bar and its text, in the order the view binding's role of the merged
 * app.callbacks.ConfigurableHolder keeps them (its kind 6).
 */
public final class AddonTipsBinding {
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object extra;

    public AddonTipsBinding(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
        this.quaternary = fourth;
        this.extra = fifth;
    }
}
