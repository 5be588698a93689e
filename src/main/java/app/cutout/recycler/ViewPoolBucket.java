/*
 * Fixed-capacity store of pooled view holders for one view type; size counts the filled slots.
 */
package app.cutout.recycler;

import android.util.SparseArray;

final
public class ViewPoolBucket {
	public final int maxSize;
	public final SparseArray views;
	public int size;

	public ViewPoolBucket(int maxSize) {
		super();
		this.maxSize = maxSize;
		views = new SparseArray(maxSize);
	}
}
