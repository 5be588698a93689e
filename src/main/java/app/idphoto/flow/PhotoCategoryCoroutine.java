package app.idphoto.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Reload of the specification catalogue (the footer action): asks the database to check its tables
 * for changes, so that the catalogue flows of the view model query again where anything changed.
 */
public final class PhotoCategoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoCategoryViewModel viewModel;

    public PhotoCategoryCoroutine(PhotoCategoryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PhotoCategoryCoroutine(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PhotoCategoryCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        viewModel.dao.database.getInvalidationTracker().refreshAsync();
        return Unit.INSTANCE;
    }
}
