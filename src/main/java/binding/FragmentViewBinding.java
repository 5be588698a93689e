package binding;

/**
 * View binding of a fragment layout, filled field by field after the views are looked up. Kind 0
 * is the spec detail screen (SpecificFragment, layout id_fragment_specific); the fields hold its
 * views and callers cast them to their view types.
 */
public final class FragmentViewBinding {
    public final int kind;
    public Object adContainer;
    public Object placeholderTemplate;
    public Object cartoonView;
    public Object sizeChooseText;
    public Object sizeMmText;
    public Object sizePxText;
    public Object placeholderTip;
    public Object cameraLayout;
    public Object galleryLayout;
    public Object idPhotoView;
    public Object titleText;
    public Object toolbar;

    public FragmentViewBinding(int kind) {
        this.kind = kind;
    }
}
