/*
 * Stores, under PortraitSegmenter.initTag, whether a result captured at construction was anything
 * other than an N8.h_2. q makes a copy with the same result and binds the preferences object to
 * it, and k runs that copy's s straight away.
 */
package app.portrait;

import N1.v_2;

import N8.o_2;

public final class FlagSuccessSaveLambda extends T8.j_2 implements b9.c_2 {
    public Object store;
    public final Object result;

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object obj) {
        FlagSuccessSaveLambda flagSuccessSaveLambda = new FlagSuccessSaveLambda(continuation, result);
        flagSuccessSaveLambda.store = obj;
        return flagSuccessSaveLambda;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        FlagSuccessSaveLambda flagSuccessSaveLambda = (FlagSuccessSaveLambda) q((R8.c_2) obj2, (E0.b_2) obj);
        o_2 unit = o_2.a;
        flagSuccessSaveLambda.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object obj) {
        v_2.t(obj);
        E0.b_2 preferences = (E0.b_2) this.store;
        // true unless the captured result is a failure
        Boolean valueOf = !(result instanceof N8.h_2);
        preferences.getClass();
        E0.d_2 key = PortraitSegmenter.initTag;
        c9.h_2.e(key, "key");
        preferences.a(key, valueOf);
        return o_2.a;
    }

    public FlagSuccessSaveLambda(R8.c_2 continuation, Object result) {
        super(2, continuation);
        this.result = result;
    }
}
