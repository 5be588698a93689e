/*
 * Writes into the preferences it is handed, keyed by PortraitSegmenter.initTag, whether the result
 * captured at construction was not an N8.h_2. k asks q for a copy that holds that preferences
 * object and the same result, then runs the copy's s.
 */
package app.portrait;

import N1.v_2;

import N8.o_2;

public final class FlagSuccessWriteLambda extends T8.j_2 implements b9.c_2 {
    public Object store;
    public final Object result;

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object obj) {
        FlagSuccessWriteLambda flagSuccessWriteLambda = new FlagSuccessWriteLambda(continuation, result);
        flagSuccessWriteLambda.store = obj;
        return flagSuccessWriteLambda;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        FlagSuccessWriteLambda flagSuccessWriteLambda = (FlagSuccessWriteLambda) q((R8.c_2) obj2, (E0.b_2) obj);
        o_2 unit = o_2.a;
        flagSuccessWriteLambda.s(unit);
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

    public FlagSuccessWriteLambda(R8.c_2 continuation, Object result) {
        super(2, continuation);
        this.result = result;
    }
}
