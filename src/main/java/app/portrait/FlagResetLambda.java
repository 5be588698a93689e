/*
 * Writes false under PortraitSegmenter.initTag in the preferences object it is given. q makes a
 * fresh copy bound to that object, k builds the copy and runs its s at once, and s does the write.
 */
package app.portrait;

import N1.v_2;

import N8.o_2;

public final class FlagResetLambda extends T8.j_2 implements b9.c_2 {
    public Object store;

    public FlagResetLambda(int i, R8.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object obj) {
        FlagResetLambda flagResetLambda = new FlagResetLambda(2, continuation);
        flagResetLambda.store = obj;
        return flagResetLambda;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        FlagResetLambda flagResetLambda = (FlagResetLambda) q((R8.c_2) obj2, (E0.b_2) obj);
        o_2 unit = o_2.a;
        flagResetLambda.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object obj) {
        v_2.t(obj);
        // store is set only in q, so s must run on a copy made by q and not on an instance built
        // directly.
        E0.b_2 preferences = (E0.b_2) this.store;
        Boolean bool = Boolean.FALSE;
        preferences.getClass();
        E0.d_2 key = PortraitSegmenter.initTag;
        c9.h_2.e(key, "key");
        preferences.a(key, bool);
        return o_2.a;
    }
}
