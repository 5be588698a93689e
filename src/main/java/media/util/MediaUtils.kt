/*
 * Groups unrelated static helpers: SQL placeholder lists, bitmap and EXIF handling, a SHA-256
 * public-key pin, ZIP end-record lookup, compiler type-descriptor work, and lookup of a class
 * loader held by a background thread. The type helpers call into each other: mapKotlinTypeToJvm
 * recurses on rewritten types and names classes through getInternalName, and wrapTypeSubstitution
 * builds its projections with createTypeProjection. Shared state is kept in three mutable fields.
 * The class loader and its thread are filled on first use under the object's monitor, and the
 * reflection cache is filled on first call without a lock.
 */
package media.util

import aliases.TypeAliasDescriptorImpl
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.os.Build
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.widget.EditText
import builtins.FqNames
import builtins.KotlinBuiltIns
import builtins.SuspendFunctionTypes
import bytes.Base64
import bytes.ByteString
import calls.AnnotationInvocationHandler
import capture.CapturedType
import capture.CapturedTypeConstructorImpl
import capture.CapturingSubstitution
import checker.SimpleTypeSystemContext
import checker.TypeSystemFunctions
import collect.ImmutableArraySet
import com.bumptech.glide.d_2
import com.fenvaro.photos.id.common.pb.IxreTroPb.BitmapPb
import com.google.android.gms.internal.measurement.Y0
import com.google.android.gms.internal.measurement.d1_2
import com.google.android.play.core.appupdate.c_2
import com.google.protobuf.o0_2
import compat.DeviceContexts
import descriptorimpl.PackageFragmentDescriptorImpl
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.PackageFragmentDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import di.AppComponentImpl
import dynamite.DynamiteThread
import entrypoints.FlagEntryPoint
import errortypes.ErrorUtils
import exceptions.UnmatchedBranchException
import functions.NoOpFunctions
import inject.EntryPointAccess
import inlineclasses.InlineClasses
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.Objects
import javaload.JvmAnnotationNames
import jvmmapping.JvmType
import jvmmapping.JvmTypes
import jvmmapping.TypeMappingMode
import jvmtypes.JvmClassName
import jvmtypes.JvmPrimitiveType
import lambdas.CapturingLambda
import lambdas.PairCapturingLambda
import names.Name
import names.SpecialNames
import platform.JavaToKotlinClassMap
import platform.PlatformMutabilityMapping
import reflection.SealedRecordCache
import resolve.DescriptorUtils
import scopes.ChainedMemberScope
import scopes.EmptyMemberScope
import scopes.MemberScope
import scopes.TypeIntersectionScope
import storage.LockBasedStorageManager
import support.AttributionContexts
import support.FunctionTypes
import types.IndexedParametersSubstitution
import types.IntersectionTypeConstructor
import types.KotlinType
import types.LazyWrappedType
import types.MapTypeSubstitution
import types.TypeAttributes
import types.TypeConstructor
import types.TypeFunctions
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeSubstitution
import types.Variance
import util.SmartLists

object MediaUtils {
    // Longest and shortest edge used when normalizing bitmap sizes
    private const val BITMAP_MAX_SIZE = 1920
    private const val BITMAP_MIN_SIZE = 320

    /**
     * Filled by getDynamiteClassLoader. A null result is never cached, so a failed lookup is
     * retried on the next call.
     */
    @Volatile
    @JvmField var cachedClassLoader: ClassLoader? = null

    /**
     * The thread whose context class loader is returned; found or created once by
     * findDynamiteThread and reused afterwards.
     */
    @Volatile
    @JvmField var loaderThread: Thread? = null

    /**
     * Written by getKotlinReflect without synchronization, so two racing first calls may each
     * build an instance; the last write wins.
     */
    @JvmField var kotlinReflectCache: SealedRecordCache? = null

    /**
     * Writes comma-separated question marks with no trailing comma, e.g. 3 gives "?,?,?". Zero or
     * a negative count appends nothing, so the caller must not leave an empty IN ().
     */
    @JvmStatic fun appendPlaceholders(numOfPlaceholders: Int, sql: StringBuilder) {
        for (i in 0 until numOfPlaceholders) {
            sql.append("?")
            if (i < numOfPlaceholders - 1) {
                sql.append(",")
            }
        }
    }

    /**
     * Builds the JVM internal name by walking outward through containing classes until a package
     * is reached, joining nested classes with '$'. For class Inner in Outer in package a.b this
     * yields "a/b/Outer$Inner".
     */
    @JvmStatic fun getInternalName(
        klass: ClassDescriptor,
        typeMappingConfiguration: JvmTypes,
    ): String {
        val container = klass.getContainingDeclaration()
        // Special (non-identifier) names are replaced by a placeholder name
        var name = klass.getName()
        // Anonymous or otherwise special names would not form a valid path segment, so the fixed
        // placeholder is used in their place.
        if (name == null || name.special) {
            name = SpecialNames.NO_NAME_PROVIDED
        }
        val shortName = name.asString()

        // Recursion ends here. The cast to the Impl class assumes every package fragment seen here
        // is that implementation; any other implementation throws ClassCastException.
        if (container is PackageFragmentDescriptor) {
            val fqName = (container as PackageFragmentDescriptorImpl).fqName

            // Dots in the package name become slashes. A class in the root package gets no prefix,
            // so the result is the bare short name.
            return if (!fqName.unsafe.isRoot()) "${fqName.unsafe.fqName.replace('.', '/')}/$shortName" else shortName
        }

        // Any container that is neither a package nor a class, such as a function holding a local
        // class, is rejected.
        val parent = container as? ClassDescriptor
            ?: throw IllegalArgumentException("Unexpected container: $container for $klass")

        // The parent's full name comes first, so deeper nesting adds one '$' segment per level.
        return getInternalName(parent, typeMappingConfiguration) + "$" + shortName
    }

    /**
     * Empty input gives the empty scope and a single type returns its own scope unchanged. Two or
     * more scopes are chained under the given message and then wrapped in an intersection scope,
     * so only the multi-type case gets the extra wrapper.
     */
    @JvmStatic fun createIntersectionType(message: String, types: Collection<KotlinType>): MemberScope {
        with (SmartLists.toSmartList(types.map { it.getMemberScope() })) {
            return when (size) {
                0 -> EmptyMemberScope.INSTANCE
                1 -> get(0)
                else -> ChainedMemberScope(message, toTypedArray())
            }.let {
                // `size` still refers to the smart list from the enclosing `with`, not to the
                // scope produced by `when`.
                if (size > 1)
                    TypeIntersectionScope(it)
                else
                    it
            }
        }
    }

    /**
     * Builds a runtime annotation instance as a dynamic proxy implementing the annotation
     * interface. Every method call on it goes to AnnotationInvocationHandler, which receives the
     * member values, the member methods and two lazily computed values.
     */
    @JvmStatic fun <T : Any> createAnnotationInstance(
        annotationClass: Class<T>, values: Map<String, Any>, methods: List<Method>
    ): T {
        // Both lazies defer their work until the handler first reads them. The numeric argument
        // selects the lambda's behaviour and is passed through unchanged.
        val lazyFromValues = lazy(CapturingLambda(21, values))
        val lazyFromClassAndValues = lazy(PairCapturingLambda(annotationClass, 13, values))
        // The proxy is defined in the annotation's own class loader so the proxy class can see the
        // interface it implements.
        val result = Proxy.newProxyInstance(
            annotationClass.classLoader,
            arrayOf<Class<*>>(annotationClass),
            AnnotationInvocationHandler(annotationClass, values, lazyFromClassAndValues, lazyFromValues, methods)
        )
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Invariant projections, and projections with no matching parameter, are returned unchanged.
     * Otherwise the result depends on whether the parameter's declared variance equals the
     * projection kind.
     */
    @JvmStatic fun createTypeProjection(constructorProjection: TypeProjection, argument: TypeParameterDescriptor?): TypeProjection =
        if (argument != null && constructorProjection.getProjectionKind() != Variance.INVARIANT) {
            // Matching variance: a star projection gets a type computed lazily on first access
            // (with no locking), and any other projection is rebuilt from its bare type.
            if (argument.getVariance() == constructorProjection.getProjectionKind())
                if (constructorProjection.isStarProjection())
                    TypeProjectionImpl(
                        LazyWrappedType(LockBasedStorageManager.NO_LOCKS, CapturingLambda(4, constructorProjection))
                    )
                else
                    TypeProjectionImpl(constructorProjection.getType())
            else {
                // Variance differs from the parameter's declaration, so the projection is replaced
                // by a captured type whose constructor is built from the same projection.
                TypeProjectionImpl(CapturedType(
                    constructorProjection,
                    CapturedTypeConstructorImpl(constructorProjection),
                    false,
                    TypeAttributes.EMPTY))
            }
        } else constructorProjection

    /**
     * Maps each type-parameter constructor of `from` to an argument made from the default type of
     * `to`'s parameter at the same index. zip stops at the shorter list, so extra parameters on
     * either side are ignored. The two bare size reads have no effect on the result.
     */
    @JvmStatic fun createTypeSubstitution(from: ClassDescriptor, to: ClassDescriptor): MapTypeSubstitution {
        from.getDeclaredTypeParameters().size
        to.getDeclaredTypeParameters().size
        // The leading 1 is passed to MapTypeSubstitution unchanged; the map is keyed by
        // constructor, so a repeated key keeps the last pairing.
        return MapTypeSubstitution(
            1,
            (from.getDeclaredTypeParameters().map { (it as TypeParameterDescriptor).getTypeConstructor() } zip
                to.getDeclaredTypeParameters().map { c_2.a((it as TypeParameterDescriptor).getDefaultType()) }
            ).toMap())
    }

    /**
     * Returns the application context carrying this context's device id and attribution tag.
     */
    @JvmStatic fun Context.getConfigContext(): Context {
        // Starts from the application context and only wraps it where this context differs from
        // it, so with no difference the plain application context is returned.
        var configContext = applicationContext
        val sdkInt = Build.VERSION.SDK_INT

        // Device ids exist from API 34. The device is applied first, and the attribution check
        // below compares against this possibly new context, so a later attribution wrapper keeps
        // the device.
        if (sdkInt >= 34) {
            val deviceId: Int = DeviceContexts.getDeviceId(this)
            if (deviceId != DeviceContexts.getDeviceId(configContext)) {
                configContext = DeviceContexts.createDeviceContext(configContext, deviceId)
            }
        }

        // Attribution tags exist from API 30. Objects.equals treats two null tags as equal, so no
        // wrapper is made then.
        if (sdkInt >= 30) {
            val attributionTag = AttributionContexts.getAttributionTag(this)
            if (!Objects.equals(attributionTag, AttributionContexts.getAttributionTag(configContext))) {
                configContext = AttributionContexts.createAttributionContext(configContext, attributionTag)
            }
        }

        return configContext
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getExifRotation(imageData: InputStream): Float {
        // A missing orientation tag reads as -1 and, like the flipped and transposed orientations,
        // falls to 0f. Only the three pure rotations give a non-zero angle. The stream is read but
        // not closed here.
        return when (ExifInterface(imageData)
            .getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                -1
            )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    }

    /**
     * Fits the longer edge into 320..1920 while keeping the aspect ratio, then rotates about the
     * target's centre. It may return the same Bitmap instance (no change needed, or out of
     * memory), so callers must not recycle the input assuming a copy was made.
     */
    @JvmStatic fun scaleAndRotateBitmap(bitmap: Bitmap, rotate: Float): Bitmap {
        val width = bitmap.getWidth()
        val height = bitmap.getHeight()
        // Landscape and square images (ratio >= 1) are limited by width, portrait images by
        // height. Width and height are assumed non-zero.
        val aspectRatio = width * 1.0f / height

        val rectF0 = RectF(0f, 0f, bitmap.getWidth().toFloat(), bitmap.getHeight().toFloat()) // 原图
        val rectF1 = RectF(rectF0)
        // E.g. 4000x3000 has ratio 1.333 and becomes 1920x1440; a 200x100 image takes the stretch
        // branch below and becomes 320x160. Only the first matching branch runs, and in-range
        // images keep rectF1 equal to rectF0.
        if (aspectRatio >= 1.0f && width > BITMAP_MAX_SIZE) { // 宽度方向压缩
            val destWidth = BITMAP_MAX_SIZE
            val destHeight = (destWidth / aspectRatio).toInt()
            rectF1[0f, 0f, destWidth.toFloat()] = destHeight.toFloat()
        } else if (aspectRatio < 1.0f && height > BITMAP_MAX_SIZE) { // 高度方向压缩
            val destHeight = BITMAP_MAX_SIZE
            val destWidth = (destHeight * aspectRatio).toInt()
            rectF1[0f, 0f, destWidth.toFloat()] = destHeight.toFloat()
        } else if (aspectRatio >= 1.0f && width < BITMAP_MIN_SIZE) { // 宽度方向拉伸
            val destWidth = BITMAP_MIN_SIZE
            val destHeight = (destWidth / aspectRatio).toInt()
            rectF1[0f, 0f, destWidth.toFloat()] = destHeight.toFloat()
        } else if (aspectRatio < 1.0f && height < BITMAP_MIN_SIZE) { // 高度方向拉伸
            val destHeight = BITMAP_MIN_SIZE
            val destWidth = (destHeight * aspectRatio).toInt()
            rectF1[0f, 0f, destWidth.toFloat()] = destHeight.toFloat()
        }

        val matrix = Matrix()
        // With no size change and a whole-turn rotation (0, 360, -720 and so on) the input is
        // returned as is, skipping an allocation.
        if (rectF0 == rectF1 && rotate % 360 == 0f) {
            return bitmap
        }

        // CENTER fits the source into the target rect keeping proportions; the rotation is then
        // applied after the scale, about the scaled image's centre.
        matrix.setRectToRect(rectF0, rectF1, Matrix.ScaleToFit.CENTER)
        matrix.postRotate(rotate, rectF1.centerX(), rectF1.centerY())

        // createBitmap sizes the output to the transformed bounds, so 90 and 270 degree turns swap
        // the final width and height.
        return try {
            Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
        } catch (e: OutOfMemoryError) {
            bitmap
        }
    }

    /**
     * The early return and the out-of-memory path both hand back the source instance itself, so
     * the caller cannot tell from the result whether a transform happened.
     */
    @JvmStatic fun rotateAndFlipBitmap(source: Bitmap, rotate: Float, isFlip: Boolean): Bitmap {
        if(rotate == 0f && !isFlip) return source

        var result = source
        try {
            val matrix = Matrix()
            // Rotation comes first and the mirror is applied after it, across the vertical axis;
            // swapping this order would mirror the unrotated image and give the opposite turn
            // direction for the same angle.
            matrix.setRotate(rotate)
            if(isFlip) {
                matrix.postScale(-1f, 1f)
            }
            result = Bitmap.createBitmap(
                source, 0, 0, source.width, source.height, matrix, false
            )
        } catch (e: OutOfMemoryError) {
        }
        return result
    }

    /**
     * Looks up four Class reflection methods once and caches them. On runtimes where any one is
     * missing, all four are stored as null, so callers must handle null methods.
     */
    @JvmStatic fun getKotlinReflect(): SealedRecordCache =
        kotlinReflectCache ?: run {
            try {
                SealedRecordCache(
                    (Class::class.java.getMethod("isSealed")),
                    (Class::class.java.getMethod("getPermittedSubclasses")),
                    (Class::class.java.getMethod("isRecord")),
                    (Class::class.java.getMethod("getRecordComponents")),
                    21,
                )
            } catch (e: NoSuchMethodException) {
                // A single missing method lands here, so an environment that has only some of the
                // four still gets all four as null.
                SealedRecordCache(null, null, null, null, 21)
            }.also {
                // The cache is written for the failure case too, so a missing-method lookup is not
                // retried.
                kotlinReflectCache = it
            }
        }

    /**
     * True for any non-zero input type; zero means no input type is set on the field.
     */
    @JvmStatic fun EditText.hasInputType(): Boolean = getInputType() != 0

    /**
     * The entry-point lookup's result is discarded. The answer comes from the set: empty gives
     * true; otherwise its first element is cast to Boolean and throws ClassCastException if it is
     * anything else.
     */
    @JvmStatic fun Context.hasDynamicFeatureFlag(): Boolean {
        EntryPointAccess.get(d1_2.j(applicationContext), FlagEntryPoint::class.java) as AppComponentImpl
        val dynamicFeatureFlag = ImmutableArraySet.EMPTY
        if (dynamicFeatureFlag.isEmpty()) {
            return true
        }
        return dynamicFeatureFlag.iterator().next() as Boolean
    }

    /**
     * Maps a Kotlin type to a JVM type by trying cases in order: suspend function, primitive,
     * primitive array, built-in mapped to a Java class, intersection, error type, array, inline
     * class, KClass in an annotation, plain class, type parameter, then type alias. Rewritten
     * types recurse with the same mode and callback. writeGenericType is called only where a class
     * type is produced directly, not on the array, error or type-parameter paths.
     */
    @JvmStatic fun mapKotlinTypeToJvm(
        kotlinType: KotlinType,
        mode: TypeMappingMode,
        writeGenericType: (KotlinType, Any, TypeMappingMode) -> Unit,
    ): Any {
        val typeMappingConfiguration = JvmTypes.CONFIGURATION
        // E.g. suspend (Int) -> String is remapped as a plain function taking Int plus a
        // continuation typed from String, returning nullable Any. Nullability of the original is
        // kept, and the rebuilt type goes back through this method.
        if (FunctionTypes.isSuspendFunctionType(kotlinType)) {
            // A suspend function type is mapped as a plain function type with an extra continuation parameter
            FunctionTypes.isSuspendFunctionType(kotlinType)
            val builtIns = c_2.r(kotlinType)
            val annotations = kotlinType.getAnnotations()
            val receiverType = FunctionTypes.getReceiverTypeFromFunctionType(kotlinType)
            val contextReceiverTypes = FunctionTypes.getContextReceiverTypesFromFunctionType(kotlinType)
            val parameterTypes = FunctionTypes.getValueParameterTypesFromFunctionType(kotlinType)
                .map { (it as TypeProjection).getType() }
            val attributes = TypeAttributes.EMPTY
            val continuationConstructor = SuspendFunctionTypes.FAKE_CONTINUATION_CLASS_DESCRIPTOR.getTypeConstructor()
            FunctionTypes.isBuiltinFunctionalType(kotlinType)
            val returnType = (kotlinType.getArguments().last() as TypeProjection).getType()
            // The continuation is appended last, after the original value parameters, so its
            // position follows all declared parameters.
            val parameters = parameterTypes +
                TypeFunctions.simpleType(attributes, continuationConstructor, listOf(c_2.a(returnType)), false)
            val nullableAnyType = c_2.r(kotlinType).getNullableAnyType()
            return mapKotlinTypeToJvm(
                FunctionTypes.createFunctionType(
                    builtIns,
                    annotations,
                    receiverType,
                    contextReceiverTypes,
                    parameters,
                    nullableAnyType,
                    false)
                    .makeNullableAsSpecified(kotlinType.isMarkedNullable()),
                mode,
                writeGenericType,
            )
        }

        val typeConstructor = SimpleTypeSystemContext.INSTANCE.typeConstructor(kotlinType)
        val isClassConstructor = TypeSystemFunctions.isClassTypeConstructor(typeConstructor)
        var mapped: Any? = null
        // The labelled block lets the mutable-collection case below abandon the built-in lookup
        // and fall through to the generic paths with `mapped` still null.
        run lookup@{
            if (isClassConstructor) {
                if (typeConstructor !is TypeConstructor) {
                    throw IllegalArgumentException(
                        "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}")
                }
                val primitiveType = KotlinBuiltIns.getPrimitiveType(
                    typeConstructor.getDeclarationDescriptor() as ClassDescriptor)
                if (primitiveType != null) {
                    // Relies on the declaration order of the primitive enum: ordinals 0..7 map to
                    // BOOLEAN, CHAR, BYTE, SHORT, INT, FLOAT, LONG, DOUBLE. Any other ordinal
                    // throws.
                    val jvmPrimitive = when (primitiveType.ordinal) {
                        0 -> JvmType.BOOLEAN
                        1 -> JvmType.CHAR
                        2 -> JvmType.BYTE
                        3 -> JvmType.SHORT
                        4 -> JvmType.INT
                        5 -> JvmType.FLOAT
                        6 -> JvmType.LONG
                        7 -> JvmType.DOUBLE
                        else -> throw UnmatchedBranchException(9)
                    }
                    // A primitive counts as nullable if its type is nullable or carries the
                    // enhanced-nullability annotation; that flag is passed along with the
                    // primitive.
                    val isNullable = TypeSystemFunctions.isNullableType(kotlinType) ||
                        TypeSystemFunctions.hasAnnotation(kotlinType, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
                    mapped = d_2.b(jvmPrimitive, isNullable)
                } else {
                    if (typeConstructor !is TypeConstructor) {
                        throw IllegalArgumentException(
                            "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}")
                    }
                    val arrayPrimitiveType = KotlinBuiltIns.getPrimitiveArrayType(
                        typeConstructor.getDeclarationDescriptor() as ClassDescriptor)
                    // Primitive arrays map to "[" followed by the element's descriptor, so an int
                    // array gets the JVM form "[I".
                    if (arrayPrimitiveType != null) {
                        val jvmPrimitiveType =
                            JvmPrimitiveType.TYPE_BY_PRIMITIVE_TYPE.get(arrayPrimitiveType) as JvmPrimitiveType?
                        if (jvmPrimitiveType == null) {
                            JvmPrimitiveType.reportNull(6)
                            throw NullPointerException()
                        }
                        mapped = JvmTypes.createFromString("[" + jvmPrimitiveType.getDesc())
                    } else {
                        if (typeConstructor !is TypeConstructor) {
                            throw IllegalArgumentException(
                                "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}")
                        }
                        val classifier = typeConstructor.getDeclarationDescriptor()
                        // Only classes under the kotlin package are looked up in the
                        // Kotlin-to-Java class map; others fall through to the generic class path.
                        if (classifier != null && KotlinBuiltIns.isUnderKotlinPackage(classifier)) {
                            if (typeConstructor !is TypeConstructor) {
                                throw IllegalArgumentException(
                                    "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}")
                            }
                            val fqName = DescriptorUtils.getFqName(
                                typeConstructor.getDeclarationDescriptor() as ClassDescriptor)
                            // A null class id means no Java counterpart, so `mapped` stays null
                            // and the generic class path handles the type.
                            val classId = JavaToKotlinClassMap.mapKotlinToJava(fqName)
                            if (classId != null) {
                                // Mutable collection types are left to the generic class mapping below
                                if (!mode.kotlinCollectionsToJavaCollections &&
                                    JavaToKotlinClassMap.mutabilityMappings.any {
                                        (it as PlatformMutabilityMapping).javaClassId == classId
                                    }
                                ) {
                                    // With collection conversion off, a class whose Java id
                                    // belongs to a mutability mapping keeps its Kotlin class name
                                    // via the generic path instead of the Java collection name.
                                    return@lookup
                                }
                                mapped = JvmTypes.createObjectType(JvmClassName.internalNameByClassId(classId))
                            }
                        }
                    }
                }
            }
        }

        // Every built-in hit passes through the boxing step with the mode's flag before the
        // callback sees it, so the callback receives the final form that is returned.
        if (mapped != null) {
            val boxed = d_2.b(mapped, mode.needPrimitiveBoxing)
            writeGenericType(kotlinType, boxed, mode)
            return boxed
        }

        val constructor = kotlinType.getConstructor()
        // Intersection types are only accepted when they carry an alternative type; that
        // alternative, after the c_2.Q call, is mapped instead.
        if (constructor is IntersectionTypeConstructor) {
            val alternative = constructor.alternativeType
            if (alternative == null) {
                val types = constructor.intersectedTypes
                throw AssertionError(
                    "There should be no intersection type in existing descriptors, but found: " + types.joinToString())
            }
            return mapKotlinTypeToJvm(c_2.Q(alternative), mode, writeGenericType)
        }

        val descriptor = constructor.getDeclarationDescriptor()
            ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")

        // Unresolved types map to a fixed placeholder class name instead of failing.
        if (ErrorUtils.isError(descriptor)) {
            val errorType = JvmTypes.createObjectType("error/NonExistentClass")
            descriptor as ClassDescriptor
            return errorType
        }

        val isClass = descriptor is ClassDescriptor
        val forAnnotationParameter = mode.isForAnnotationParameter
        // Arrays of reference types need exactly one argument. An in-projected element maps to
        // java/lang/Object, since only that bound is known.
        if (isClass && KotlinBuiltIns.isArray(kotlinType)) {
            if (kotlinType.getArguments().size != 1) {
                throw UnsupportedOperationException("arrays must have one type argument")
            }
            val memberProjection = kotlinType.getArguments()[0] as TypeProjection
            val memberType = memberProjection.getType()

            val componentType: Any =
                if (memberProjection.getProjectionKind() == Variance.IN_VARIANCE) JvmTypes.createObjectType("java/lang/Object")
                else {
                    // Element mode is chosen by the projection's variance ordinal, falling back to
                    // the current mode when the specific mode is null. Annotation parameters keep
                    // the current mode unchanged.
                    val variance = memberProjection.getProjectionKind()
                    val memberMode =
                        if (!forAnnotationParameter) {
                            when (variance.ordinal) {
                                0 -> mode.genericInvariantArgumentMode ?: mode
                                1 -> mode.genericContravariantArgumentMode ?: mode
                                else -> mode.genericArgumentMode ?: mode
                            }
                        } else mode
                    mapKotlinTypeToJvm(memberType, memberMode, writeGenericType)
                }

            // The cast assumes the recursive call returned a JvmType; the array descriptor is then
            // "[" plus the element descriptor, so nested arrays add one bracket per level.
            return JvmTypes.createFromString("[" + JvmTypes.toDescriptorString(componentType as JvmType))
        }

        if (isClass) {
            // Inline classes are replaced by their expanded type unless the mode asks for
            // wrapping; a null expansion falls through to the plain class name.
            if (InlineClasses.isInlineClass(descriptor) && !mode.needInlineClassWrapping) {
                val expandedType = TypeFunctions.expandInlineClassType(kotlinType, HashSet<Any>()) as KotlinType?
                if (expandedType != null) {
                    // The new mode copies the current fields except for true in the second
                    // position; the trailing 512 is passed to the constructor unchanged.
                    return mapKotlinTypeToJvm(
                        expandedType,
                        TypeMappingMode(
                            mode.needPrimitiveBoxing,
                            true,
                            mode.isForAnnotationParameter,
                            mode.skipDeclarationSiteVariance,
                            mode.skipDeclarationSiteVarianceForInlineClasses,
                            mode.genericArgumentMode,
                            mode.kotlinCollectionsToJavaCollections,
                            mode.genericContravariantArgumentMode,
                            mode.genericInvariantArgumentMode,
                            512),
                        writeGenericType,
                    )
                }
            }

            // Inside annotation parameters a KClass type is written as java/lang/Class, matching
            // how annotation members store class literals on the JVM.
            if (forAnnotationParameter) {
                val annotationClass = descriptor as ClassDescriptor
                if (KotlinBuiltIns.isConstructedFromGivenClass(annotationClass, FqNames.kClass)) {
                    val javaClassType = JvmTypes.createObjectType("java/lang/Class")
                    writeGenericType(kotlinType, javaClassType, mode)
                    return javaClassType
                }
            }

            var classDescriptor = descriptor as ClassDescriptor
            classDescriptor.getOriginal()
            // An enum entry with its own body is named after its enum class, so every entry maps
            // to the same JVM type.
            if (classDescriptor.getKind() == ClassKind.ENUM_ENTRY) {
                classDescriptor = classDescriptor.getContainingDeclaration() as ClassDescriptor
            }
            val original = classDescriptor.getOriginal()
            val jvmType = JvmTypes.createObjectType(getInternalName(original, typeMappingConfiguration))
            writeGenericType(kotlinType, jvmType, mode)
            return jvmType
        }

        // A type parameter maps to the type c_2.v builds from it, nullable when the use site is
        // marked nullable. The caller's writeGenericType is not passed on, so that callback does
        // not run for the bound's own mapping.
        if (descriptor is TypeParameterDescriptor) {
            val upperBound = c_2.v(descriptor)
            return mapKotlinTypeToJvm(
                if (kotlinType.isMarkedNullable()) c_2.I(upperBound) else upperBound,
                mode,
                NoOpFunctions.DO_NOTHING_3)
        }

        // Type aliases are expanded only when the mode allows it; any other descriptor kind is
        // rejected.
        if (descriptor !is TypeAliasDescriptor || !mode.mapTypeAliases) {
            throw UnsupportedOperationException("Unknown type $kotlinType")
        }

        return mapKotlinTypeToJvm(
            (descriptor as TypeAliasDescriptorImpl).getExpandedType(),
            mode,
            writeGenericType)
    }

    /**
     * Builds a pin string "sha256/" plus the Base64 of the SHA-256 of the key's encoded form. A
     * 32-byte hash gives 44 characters ending in one '='.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun computeSha256Pin(certificate: X509Certificate): String {
        // `encoded` is the key's standard X.509 encoding; the range copy below covers all of it,
        // so the hash is taken over the whole encoding.
        val encoded = certificate.publicKey.encoded
        val length = encoded.size
        d_2.e(encoded.size.toLong(), 0L, length.toLong())
        val publicKey = encoded.copyOfRange(0, length)
        val publicKeyBytes = ByteString(publicKey)
        // getInstance throws NoSuchAlgorithmException if the platform lacks SHA-256, which is why
        // the function declares it.
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(publicKey, 0, publicKeyBytes.size())
        val hash = digest.digest()
        ByteString(hash)

        // Base64 encoding of the SHA-256 hash
        val map = Base64.BASE64
        // Every 3 input bytes become 4 output characters, rounded up: (32 + 2) / 3 * 4 = 44.
        val out = ByteArray((hash.size + 2) / 3 * 4)
        // Whole 3-byte groups end here: for 32 bytes, end is 30, leaving 2 bytes for the padded
        // tail.
        val end = hash.size - hash.size % 3
        var i = 0
        var index = 0
        while (i < end) {
            val b0 = hash[i]
            val b1 = hash[i + 1]
            val b2 = hash[i + 2]
            i += 3
            // Each group of 24 bits splits into four 6-bit indices: the top 6 bits of b0, then
            // 2+4, 4+2 and the low 6 bits of b2. Masking with 0xff stops sign extension of
            // negative bytes.
            out[index] = map[(b0.toInt() and 0xff) shr 2]
            out[index + 1] = map[((b0.toInt() and 3) shl 4) or ((b1.toInt() and 0xff) shr 4)]
            out[index + 2] = map[((b1.toInt() and 0xf) shl 2) or ((b2.toInt() and 0xff) shr 6)]
            out[index + 3] = map[b2.toInt() and 0x3f]
            index += 4
        }
        // One leftover byte yields two characters and "=="; two leftover bytes yield three
        // characters and "=". Zero leftover writes nothing, since the loop filled the whole
        // buffer.
        when (hash.size - end) {
            1 -> {
                val b0 = hash[i]
                out[index] = map[(b0.toInt() and 0xff) shr 2]
                out[index + 1] = map[(b0.toInt() and 3) shl 4]
                out[index + 2] = '='.code.toByte()
                out[index + 3] = '='.code.toByte()
            }
            2 -> {
                val b0 = hash[i]
                val b1 = hash[i + 1]
                out[index] = map[(b0.toInt() and 0xff) shr 2]
                out[index + 1] = map[((b0.toInt() and 3) shl 4) or ((b1.toInt() and 0xff) shr 4)]
                out[index + 2] = map[(b1.toInt() and 0xf) shl 2]
                out[index + 3] = '='.code.toByte()
            }
        }

        // The output is pure ASCII, so decoding it as UTF-8 gives the same characters.
        return "sha256/" + String(out, Charsets.UTF_8)
    }

    /**
     * Returns null when the name is special, does not start with the prefix, equals it, or
     * continues with a lowercase letter; e.g. "getter" with prefix "get" is rejected because of
     * 't'. Otherwise the prefix is swapped, kept, or stripped according to the flags.
     */
    @JvmStatic fun Name.dropPrefixName(
        prefix: String,
        addPrefix: String?,
        defaults: Int,
    ): Name? {
        // Bits of `defaults` mark parameters left at their default values
        val removePrefix = (defaults and 4) != 0
        // When bit 8 is set, any addPrefix passed in is ignored.
        val replacement = if ((defaults and 8) != 0) null else addPrefix
        if (!this.special) {
            val name = asString()

            if (name.startsWith(prefix) && name.length != prefix.length) {
                val nextChar = name[prefix.length]
                // 'a'..'z' is tested as >= 'a' and < '{', the character after 'z', so a prefix
                // followed by a lowercase letter does not count as a prefix boundary.
                if ('a' <= nextChar && nextChar < '{') return null

                // Replacement wins over removal, e.g. "getFoo" with "get" and "set" becomes
                // "setFoo".
                if (replacement != null) return Name.identifier(replacement + name.removePrefix(prefix))

                // Without the removal bit the original name is returned unchanged, not a copy.
                if (!removePrefix) return this

                var rest = name.removePrefix(prefix)
                // When the first two characters pass Y0.q, the run of passing characters is handed
                // to Y0.y, all but its last; that last character and the rest stay as they are. If
                // every character passes, the whole rest goes to Y0.y.
                if (rest.length != 0 && Y0.q(0, rest)) {
                    if (rest.length != 1 && Y0.q(1, rest)) {
                        val notUpper = rest.indices.firstOrNull { !Y0.q(it, rest) }
                        rest = if (notUpper != null) {
                            Y0.y(rest.substring(0, notUpper - 1)) + rest.substring(notUpper - 1)
                        } else {
                            Y0.y(rest)
                        }
                    } else if (rest.length != 0) {
                        val first = rest[0]
                        // With a single leading hit only its first character is lowered, and only
                        // if it is 'A'..'Z' ('[' follows 'Z'); e.g. "Foo" becomes "foo".
                        if ('A' <= first && first < '[') {
                            rest = first.lowercaseChar() + rest.substring(1)
                        }
                    }
                }

                // A stripped rest that is empty or not a valid identifier gives null.
                if (Name.isValidIdentifier(rest)) return Name.identifier(rest)
            }
        }
        return null
    }

    /**
     * Indexed substitutions are rebuilt with each argument passed through createTypeProjection
     * alongside its parameter; zip drops unmatched entries. Any other substitution is wrapped in
     * CapturingSubstitution with 0 passed as given.
     */
    @JvmStatic fun TypeSubstitution.wrapTypeSubstitution(): TypeSubstitution =
        when (this) {
            is IndexedParametersSubstitution ->
                arguments.zip(parameters)
                    .map { createTypeProjection(it.first, it.second) }
                    .toTypedArray()
                    .let {
                        IndexedParametersSubstitution(parameters, it, true)
                    }
            else -> CapturingSubstitution(this, 0)
        }

    @JvmStatic
    @Synchronized fun getDynamiteClassLoader(): ClassLoader? {
        // Both this method and the loader it calls are synchronized on the object; the monitor is
        // reentrant, so the nested call does not block.
        if (cachedClassLoader == null) {
            cachedClassLoader = loadDynamiteClassLoader()
        }
        return cachedClassLoader
    }

    @JvmStatic
    @Synchronized fun loadDynamiteClassLoader(): ClassLoader? {
        // The thread is looked up once and kept; if none can be found or made, null is returned
        // and nothing is cached, so later calls try again.
        if (loaderThread == null) {
            loaderThread = findDynamiteThread()
            if (loaderThread == null) {
                return null
            }
        }

        // Reading the context class loader under the thread's own monitor lets code that sets the
        // loader while holding the same monitor publish it before it is read here. A thread just
        // created by findDynamiteThread starts with a null loader.
        synchronized(loaderThread!!) {
            try {
                return loaderThread!!.contextClassLoader
            } catch (e: SecurityException) {
                Log.w(
                    "DynamiteLoaderV2CL",
                    "Failed to get thread context classloader " + e.message
                )
            }
        }
        return null
    }

    @JvmStatic
    @Synchronized fun findDynamiteThread(): Thread? {
        // The search starts from the main thread's group; without a group there is nothing to
        // enumerate and null is returned.
        val threadGroup = Looper.getMainLooper().thread.threadGroup ?: return null
        var threadProp: Thread? = null
        // Locking on the Void class object gives one lock for the whole process, shared with any
        // other code that locks the same object, so the find-or-create sequence below does not run
        // twice at once.
        synchronized(Void::class.java) {
            try {
                val groupCount = threadGroup.activeGroupCount()
                val groups = arrayOfNulls<ThreadGroup>(groupCount)
                threadGroup.enumerate(groups)
                var loaderGroup: ThreadGroup? = null
                // Group and thread are matched by exact name; the first match is used and the rest
                // are ignored.
                for (i in 0 until groupCount) {
                    if ("dynamiteLoader" == groups[i]!!.name) {
                        loaderGroup = groups[i]
                        break
                    }
                }
                // A missing group is created under the main thread's group, so later calls find it
                // by name.
                if (loaderGroup == null) {
                    loaderGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                }
                val threadCount = loaderGroup.activeCount()
                val threadArray = arrayOfNulls<Thread>(threadCount)
                loaderGroup.enumerate(threadArray)
                for (k in 0 until threadCount) {
                    if ("GmsDynamite" == threadArray[k]!!.name) {
                        threadProp = threadArray[k]
                        break
                    }
                }

                // Only when no matching thread exists is a new one started; its context loader is
                // cleared before start so it holds no loader until one is set on it.
                if (threadProp == null) {
                    val created = DynamiteThread(loaderGroup, "GmsDynamite")
                    threadProp = created
                    created.contextClassLoader = null
                    created.start()
                }
            } catch (e: SecurityException) {
                Log.w(
                    "DynamiteLoaderV2CL",
                    "Failed to enumerate thread/threadgroup " + e.message
                )
            }
        }
        return threadProp
    }

    /**
     * Reads the tail of a ZIP file and returns the end of central directory record
     * with its offset in the file, or null if none is found.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun findZipEndOfCentralDirectory(
        rEnd: RandomAccessFile,
        maxBufSize: Int,
    ): Pair<ByteBuffer, Long>? {
        // The file length is the end position from which the record is sought; files under 22
        // bytes cannot hold even an empty-comment record.
        val originalPos = rEnd.length()
        // 22 bytes is the size of the record without its comment
        if (originalPos < 22L) {
            return null
        }

        // At most maxBufSize comment bytes are searched. E.g. a 1000-byte file with maxBufSize
        // 65535 gives a 978 + 22 = 1000 byte buffer read from file offset 0.
        val bufSize: Int = Math.min(maxBufSize.toLong(), originalPos - 22L)
            .toInt()
        val buf =
            ByteBuffer.allocate(
                bufSize + 22
            )
        buf.order(ByteOrder.LITTLE_ENDIAN)
        // The buffer is aligned to the end of the file, so buffer offset p equals file offset
        // originalBufPos + p.
        val originalBufPos = originalPos - buf.capacity()
        rEnd.seek(originalBufPos)
        rEnd.readFully(buf.array(), buf.arrayOffset(), buf.capacity())

        // The reads below decode multi-byte fields in the order set above; this check fails fast
        // if that order was lost.
        requireLittleEndian(buf)
        var pos = -1
        val capacity = buf.capacity()
        if (capacity >= 22) {
            val maxCommentLength = capacity - 22
            val searchLength = Math.min(maxCommentLength, 65535)
            // Tries comment lengths from 0 upward, so the candidate nearest the file end wins. A
            // record must both start with the signature and declare a comment length that ends
            // exactly at the buffer end, which rejects signature bytes inside a comment. 65535 is
            // the largest 16-bit comment length.
            for (commentLength in 0..searchLength) {
                val eocdStart = maxCommentLength - commentLength
                // Signature 0x06054b50 followed by a comment length that reaches the end of the buffer
                if (buf.getInt(eocdStart) == 101010256 &&
                    (buf.getShort(eocdStart + 20).toInt() and 0xffff) == commentLength
                ) {
                    pos = eocdStart
                    break
                }
            }
        }
        if (pos == -1) {
            return null
        }

        // The slice begins at the position, so it starts at the record and runs to the end of the
        // file's tail.
        buf.position(pos)

        // slice() resets byte order to big-endian, hence the order is set again on the new buffer.
        val truncatedContents = buf.slice()
        truncatedContents.order(ByteOrder.LITTLE_ENDIAN)

        // E.g. a record found at buffer offset 968 of a buffer read from file offset 0 lies at
        // file offset 968.
        val offsetFromStart = originalBufPos + pos

        return Pair.create(
            truncatedContents,
            offsetFromStart)
    }

    /**
     * Callers pass buffers that are read as ZIP fields, which are little-endian; any other order
     * throws instead of yielding wrong numbers.
     */
    @JvmStatic fun requireLittleEndian(buf: ByteBuffer) {
        if (buf.order() != ByteOrder.LITTLE_ENDIAN) {
            throw IllegalArgumentException("ByteBuffer byte order must be little endian")
        }
    }
}
