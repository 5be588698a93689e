/*
 * A two-argument suspend lambda that checks whether the ScopedProvider passed to it is the same
 * object as the one captured at construction. invoke builds a fresh copy through create, binding
 * the first argument as receiver, and runs its body at once with Unit.
 */
package app.coroutine;

import continuations.SuspendLambda;

import core.Unit;

import coroutines.Continuation;

import functions.CoroutineFunction;

import workmanager.ResultHelper;

public final class DataStoreUpdateSuspend extends SuspendLambda implements CoroutineFunction {
    public Object receiver;
    public final ScopedProvider scope;

    public DataStoreUpdateSuspend(ScopedProvider scope, Continuation completion) {
        super(2, completion);
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ScopedProvider state = (ScopedProvider) first;
        return ((DataStoreUpdateSuspend) create((Continuation) second, state)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object receiver) {
        DataStoreUpdateSuspend lambda = new DataStoreUpdateSuspend(scope, completion);
        lambda.receiver = receiver;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelper.throwOnFailure(result);
        ScopedProvider current = (ScopedProvider) this.receiver;
        ScopedProvider expected = this.scope;
        // True only when the two references are identical and the captured one is neither a
        // DetailCallback nor an InitCoroutine. For example, an InitCoroutine compared with itself
        // gives false.
        return !(expected instanceof DetailCallback) && !(expected instanceof InitCoroutine) && current == expected;
    }
}
