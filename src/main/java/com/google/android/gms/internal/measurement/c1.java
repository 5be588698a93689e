package com.google.android.gms.internal.measurement;

/**
 * A holder of the app's (R8 parked it in this library package): kind 12 is a clothes page
 * (ClothesListFragment, Y) and its view (Z), the listener of its ClothAdapter.
 */
public final class c1 {
    public final Object Y;
    public final int kind;
    public final Object Z;

    public c1(Object y, int kind, Object z) {
        this.Y = y;
        this.kind = kind;
        this.Z = z;
    }
}
