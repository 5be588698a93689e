/*
 * Builds a fixed set of class ids for six annotation names once, when the class loads, and a
 * separate id for the repeatable annotation. Each id is formed by splitting a fully qualified name
 * into its parent and its short name.
 */
package annotations;

import jvm.StandardNames;

import util.collections.CollectionUtils;

import name.ClassId;
import name.FqName;

import runtime.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class AnnotationClassIds {
    public static final ClassId repeatableAnnotationId;
    public static final LinkedHashSet targetAnnotations;

    static {
        Iterable fqNames = CollectionUtils.listOf(new FqName[]{StandardNames.METADATA_FQ_NAME, StandardNames.JETBRAINS_NOT_NULL_ANNOTATION, StandardNames.JETBRAINS_NULLABLE_ANNOTATION, StandardNames.TARGET_ANNOTATION, StandardNames.RETENTION_ANNOTATION, StandardNames.DOCUMENTED_ANNOTATION});
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = fqNames.iterator();
        while (it.hasNext()) {
            FqName fqName = (FqName) it.next();
            // A null name throws here, so the class fails to initialize.
            Intrinsics.checkNotNullParameter(fqName, "topLevelFqName");
            // The LinkedHashSet keeps the listed order and drops any duplicate id.
            linkedHashSet.add(new ClassId(fqName.parent(), fqName.fullName.shortName()));
        }
        targetAnnotations = linkedHashSet;
        FqName repeatableFqName = StandardNames.REPEATABLE_ANNOTATION;
        Intrinsics.checkNotNullExpressionValue(repeatableFqName, "REPEATABLE_ANNOTATION");
        repeatableAnnotationId = new ClassId(repeatableFqName.parent(), repeatableFqName.fullName.shortName());
    }
}
