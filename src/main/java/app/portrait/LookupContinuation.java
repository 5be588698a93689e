/*
 * Holds state for PortraitSegmenter.initModel across a suspension. s records the resumed value,
 * sets the top bit of label and calls initModel again with itself.
 */
package app.portrait;

public final class LookupContinuation extends T8.c_2 {
    public PortraitSegmenter savedSegmenter;
    public Object savedValue;
    public String savedName;
    public Object result;
    public int label;
    public final PortraitSegmenter segmenter;

    public LookupContinuation(PortraitSegmenter portraitSegmenter, T8.c_2 continuationImpl) {
        super(continuationImpl);
        this.segmenter = portraitSegmenter;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The OR keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return segmenter.initModel(null, this);
    }
}
