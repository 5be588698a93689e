/*
 * Four-argument suspending function with two modes chosen by variant; invoke copies its arguments
 * into a fresh instance and runs invokeSuspend on it at once. Variant 0 packs three lists into a
 * Clothes. Variant 1 prepares ID-photo categories: it moves the extra photos into the common group
 * and sorts some groups by the device country. It then returns a new list holding the leading
 * element followed by all categories. It changes the passed CategoryPapers and SpecificIDPhoto
 * objects in place, so callers see those edits.
 */
package app.backgrounds.tasks;

import app.category.CategoryPapers;
import com.fenvaro.photos.id.common.data.clothes.Clothes;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// 加载特定内容的作业
public final class SpecificsLoaderJob extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public final int variant;
    /**
     * Field roles differ by variant. In variant 0, firstList, secondList and extra are the three
     * lists for Clothes. In variant 1, extra is the leading CategoryPapers, firstList the
     * categories and secondList the photos.
     */
    public List firstList;
    public List secondList;
    public Object extra;

    public SpecificsLoaderJob(int i, Continuation continuation, int variant) {
        super(i, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0: {
                SpecificsLoaderJob j = new SpecificsLoaderJob(4, (Continuation) obj4, 0);
                j.firstList = (List) obj;
                j.secondList = (List) obj2;
                j.extra = (List) obj3;
                return j.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                SpecificsLoaderJob j = new SpecificsLoaderJob(4, (Continuation) obj4, 1);
                j.extra = (CategoryPapers) obj;
                j.firstList = (List) obj2;
                j.secondList = (List) obj3;
                return j.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                ResultKt.throwOnFailure(result);
                List list = this.firstList;
                List list2 = this.secondList;
                List list3 = (List) this.extra;
                return new Clothes("", list, list2, list3);
            default:
                ResultKt.throwOnFailure(result);
                CategoryPapers element = (CategoryPapers) this.extra;
                List categories = this.firstList;
                List photos = this.secondList;
                String country = Locale.getDefault().getCountry();
                // The grouping step is skipped only when the country is CN and photos is empty;
                // then no group is merged or sorted, though the result is still built below.
                if (!Intrinsics.areEqual(country, "CN") || !photos.isEmpty()) {
                    for (CategoryPapers categoryPapers : (List<CategoryPapers>) categories) {
                        String key = categoryPapers.category.key;
                        if ("specific_group_common_key".equals(key)) {
                            for (SpecificIDPhoto specificIDPhoto : (List<SpecificIDPhoto>) photos) {
                                // Each photo is tagged with the common group's key before it joins
                                // that group.
                                specificIDPhoto.categoryKey = key;
                            }
                            // Photos go first, then the group's existing entries: photos A and B
                            // with specifics C give A, B, C. The merged copy is taken before
                            // clear, so the original list object is refilled in place rather than
                            // replaced.
                            List arrayList = new ArrayList();
                            arrayList.addAll(photos);
                            List specifics = categoryPapers.specifics;
                            Intrinsics.checkNotNullExpressionValue(specifics, "getSpecifics(...)");
                            arrayList.addAll(specifics);
                            List merged = CollectionsKt.toList(arrayList);
                            specifics.clear();
                            specifics.addAll(merged);
                            continue;
                        } else if ("specific_group_other_key".equals(key) || "specific_group_passport_key".equals(key) || "specific_group_idcard_key".equals(key)) {
                            List specifics2 = categoryPapers.specifics;
                            Intrinsics.checkNotNullExpressionValue(specifics2, "getSpecifics(...)");
                            // The other, passport and ID-card groups are sorted in place against
                            // the device country: its own specifications first, the order kept
                            // otherwise.
                            CollectionsKt.sortWith(specifics2, (first, second) -> Boolean.compare(!country.equals(((SpecificIDPhoto) first).locale), !country.equals(((SpecificIDPhoto) second).locale)));
                        }
                    }
                }
                // The leading element always comes first, whichever branches ran above.
                List arrayList2 = new ArrayList();
                arrayList2.add(element);
                arrayList2.addAll(categories);
                List data3;
                // In TW, every photo across the element and all categories whose locale is TW, or
                // whose key is specific_id_photo_visa136_key, gets the icon resource 2131689696.
                // Both branches then return the same kind of separate copy.
                if ("TW".equals(country)) {
                    for (CategoryPapers categoryPapers2 : (Iterable<CategoryPapers>) arrayList2) {
                        List specifics3 = categoryPapers2.specifics;
                        Intrinsics.checkNotNullExpressionValue(specifics3, "getSpecifics(...)");
                        for (SpecificIDPhoto specificIDPhoto2 : (List<SpecificIDPhoto>) specifics3) {
                            String locale = specificIDPhoto2.locale;
                            if (Intrinsics.areEqual(country, locale) || "specific_id_photo_visa136_key".equals(specificIDPhoto2.key)) {
                                specificIDPhoto2.iconRes = 2131689696;
                            }
                        }
                    }
                    data3 = CollectionsKt.toList((Iterable) arrayList2);
                } else {
                    data3 = CollectionsKt.toList((Iterable) arrayList2);
                }
                return data3;
        }
    }
}
