/*
 * Merges a list of categories with a list of tagged papers into pairs of category and Boolean
 * flag, where the flag is true only when some tag's category key equals the category's key. It
 * runs as a three-argument suspend lambda: invoke stores both lists in a fresh instance bound to
 * the continuation, and invokeSuspend then builds the result without ever suspending.
 */
package app.idphoto.flow;

import kotlin.jvm.functions.Function3;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;

import app.category.CategoryPapers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class CategoryMergeLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public List<SpecificCategory> categories;

    public List<CategoryPapers> tags;

    public CategoryMergeLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List<SpecificCategory> categories = (List<SpecificCategory>) obj;
        List<CategoryPapers> tags = (List<CategoryPapers>) obj2;
        // A new instance per call keeps the two list fields from being shared between concurrent
        // invocations of the same lambda object.
        CategoryMergeLambda lambda = new CategoryMergeLambda(3, (Continuation) obj3);
        lambda.categories = categories;
        lambda.tags = tags;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke always passes Unit.INSTANCE here, so this only throws when resumed with a failure
        // result.
        ResultKt.throwOnFailure(result);
        List<SpecificCategory> categories = this.categories;
        List<CategoryPapers> tags = this.tags;

        List<Pair> mergedList = new ArrayList<>();
        // collectionSizeOrDefault presizes to the collection's size, or to 10 when the argument is
        // a plain Iterable.
        List<Pair> categoryItemList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (SpecificCategory category : categories) {
            categoryItemList.add(new Pair(category, Boolean.TRUE));
        }
        mergedList.addAll(categoryItemList);

        // Lookups below use List.contains, so the cost grows with categories times tags.
        List<String> tagKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
        for (CategoryPapers tag : tags) {
            tagKeys.add(tag.category.key);
        }

        // Categories without a matching tag are marked as not selected
        if (!mergedList.isEmpty()) {
            List<Pair> filteredList = new ArrayList<>();
            for (Pair item : mergedList) {
                // Example: category keys a and b with tag keys [b] give (a, false) and (b, true).
                if (tagKeys.contains(((SpecificCategory) item.getFirst()).key)) {
                    filteredList.add(item);
                } else {
                    filteredList.add(new Pair(item.getFirst(), Boolean.FALSE));
                }
            }
            return CollectionsKt.toList(filteredList);
        }
        // Reached only with no categories, returning an empty list whatever the tags hold.
        return CollectionsKt.toList(mergedList);
    }
}
