package scale;

/** Told of a pinch on a grid (ScaleRecyclerView): its target changes the column count. */
public interface ScaleListener {
    Object getTarget();
}
