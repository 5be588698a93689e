/*
 * Single shared one-argument callback that requires a non-null Context and always answers with the
 * same empty collection, whatever context it gets.
 */
package app.portrait.factories;

import android.content.Context;

import app.runtime.Intrinsics;
import app.runtime.LambdaBase;
import app.functions.BooleanCallback;

import util.collections.EmptyCollections;

public final class ContextAction extends LambdaBase implements BooleanCallback {
    public static final ContextAction INSTANCE = new ContextAction(1);

    public ContextAction(int i) {
        super(i);
    }

    @Override // app.functions.BooleanCallback
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-Context argument before the null check
        // runs.
        Intrinsics.checkNotNullParameter((Context) obj, "it");
        return EmptyCollections.INSTANCE;
    }
}
