/*
 * Routes flow values to screen objects and to other collectors through one FlowCollector class,
 * where `kind` picks how each value is handled and `source` and `target` hold the objects that
 * handling needs. Kinds 0 to 2 push values into the screen: a dialog, a clothes adapter and the
 * border editor. Kinds 3 and 4 filter a value and re-emit it downstream. Kinds 5 to 7 wrap another
 * collector to record a failure, stop at the first match, or run an action before forwarding. Any
 * other kind reads the value as a subscriber count and sends START once. All casts happen inside
 * emit, so a wrongly paired source or target fails with ClassCastException at the first emit, not
 * at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.loader2

import app.backgrounds.tasks.BorderPhotoMin
import app.backgrounds.tasks.EditorEffect
import app.backgrounds.tasks.EditorEvent
import app.backgrounds.tasks.ShowErrorEffect
import app.camera.ActionCallback
import app.clothes.ClothType
import app.country.CountryItem
import app.editor.adapters.BorderAdapter
import app.editor.adapters.ClothAdapter
import app.pool.CategoryPapers
import com.fenvaro.photos.id.common.data.clothes.Clothes
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment
import com.google.android.play.core.appupdate.c_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import sa.q_2

/**
 * `source` and `target` have no fixed type; the branch chosen by `kind` decides which casts apply,
 * so a new instance must pair them exactly as that branch of emit expects.
 */
class PhotoFlowCollector(
    val source: Any?,
    val kind: Int,
    val target: Any?
) : FlowCollector<Any?> {

    /**
     * Builds the kind 7 collector: each value first goes to action, then to collector, so the
     * action can suspend or throw before the downstream collector sees the value.
     */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(collector, 7, action)

    // Sends START once, the first time the subscriber count turns positive.
    suspend fun emitSubscriptionCount(count: Int) {
        // Zero and negative counts do nothing.
        if (count > 0) {
            // `source` must be a Ref.BooleanRef shared across calls, so the once-only flag
            // survives from one emission to the next.
            val started = source as Ref.BooleanRef
            if (!started.element) {
                // The flag is set before emitting, so a later positive count never sends START
                // again, even if this emit throws.
                started.element = true
                (target as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        // The else branch catches every kind outside 0..7, negative ones included.
        when (kind) {
            // Kind 0: `source` is the InitCoroutine that shows the dialog and `target` is the
            // callback handed to it; the value must be a DialogRequest.
            0 -> (source as InitCoroutine).showDialog(
                target as ActionCallback,
                value as DialogRequest
            )
            1 -> {
                // A null Clothes is skipped, so the adapter keeps whatever list it last received.
                val clothes = value as Clothes?
                if (clothes != null) {
                    // `source` is the ClothType fixed for this collector; any type other than MEN,
                    // WOMEN or KIDS submits an empty list, which clears the adapter.
                    val cloths = when (source as ClothType) {
                        ClothType.MEN -> clothes.menClothes
                        ClothType.WOMEN -> clothes.womenClothes
                        ClothType.KIDS -> clothes.kidsClothes
                        else -> emptyList()
                    }
                    (target as ClothAdapter).submitList(cloths)
                }
            }
            2 -> {
                val event = value as EditorEvent
                val fragment = source as EditorBorderSubFragment
                // ShowErrorEffect is tested first, so a ShowErrorEffect whose msg is not
                // BorderPhotoMin is ignored and never reaches the EditorEffect check.
                if (event is ShowErrorEffect) {
                    if (event.msg == BorderPhotoMin) {
                        // Redraws the border with the fragment's current colour and leaves that
                        // colour unchanged.
                        fragment.viewModel.updateBorderBitmap(fragment.borderColor)
                    }
                } else if (event is EditorEffect && event.msg == BorderPhotoMin) {
                    // The fragment's colour and the adapter's selection are both reset to 0, so
                    // the two stay in step.
                    fragment.borderColor = 0
                    (target as BorderAdapter).setSelectedColor(0)
                }
            }
            3 -> {
                val list = value as List<CategoryPapers>
                val countryItem = target as String
                // `target` is the selected country string. The literal ALL passes the list on
                // unchanged; any other value goes through mapCy. For example, with ALL and three
                // categories, all three are re-emitted as given. With another value, categories
                // left with no photo are dropped.
                val result = if (countryItem != "ALL") list.mapCy(countryItem) else list
                (source as FlowCollector<List<CategoryPapers>>).emit(result)
            }
            4 -> {
                val time = value as Set<String>
                val pickItems = target as Array<String>
                // buildSet keeps first-insertion order, so the result follows the order of
                // pickItems, and an option matched by several entries of `time` is stored once.
                // For example, with pickItems [a, b, c] and q_2.R true only for (c, x) and (a, y),
                // the set is {a, c}.
                val result = buildSet {
                    for (opt in pickItems) {
                        for (localTime in time) {
                            if (q_2.R(opt, localTime, true)) add(opt)
                        }
                    }
                }
                // When no option matches, nothing is emitted, so downstream never receives an
                // empty set from here.
                if (result.isNotEmpty()) (source as FlowCollector<Set<String>>).emit(result)
            }
            5 -> {
                // Kind 5 forwards the value to the wrapped collector and catches every Throwable,
                // cancellation included.
                try {
                    val emitFun =
                        source as FlowCollector<Any?>
                    emitFun.emit(value)
                } catch (e: Throwable) {
                    (target as Ref.ObjectRef<Throwable?>).element = e
                    // The failure is stored in the shared ref first, so the owner of the ref can
                    // see what stopped the flow. Rethrowing then keeps it propagating, so
                    // collection does not silently continue.
                    throw e
                }
            }
            6 -> {
                // Kind 6: `source` is the suspending predicate; on a false result the value is
                // dropped and collection goes on.
                val flow = source as suspend (Any?) -> Boolean
                val flag = flow(value)
                if (flag) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    // AbortFlowException carries this collector as its owner, so the code that
                    // catches it can tell this abort from one raised by another collector. The
                    // matching value is already in the ref when it is thrown. The file-level
                    // suppression is what allows use of this internal class.
                    throw AbortFlowException(this)
                }
            }
            7 -> {
                // If the action throws, the value is never forwarded, and the exception leaves
                // emit.
                val predicate = target as suspend (Any?) -> Unit
                predicate(value)
                val flow = source as FlowCollector<Any?>
                flow.emit(value)
            }
            else -> emitSubscriptionCount((value as Number).toInt())
        }
    }

    // Keeps only the photos of the given country; visa photos are matched through their country id.
    private fun List<CategoryPapers>.mapCy(countryItem: String): List<CategoryPapers> {
        // Fills fresh lists and builds new CategoryPapers instead of editing the input, so the
        // incoming list and its categories stay untouched.
        val filter = ArrayList<CategoryPapers>()
        for (category in this) {
            val photos = ArrayList<SpecificIDPhoto>()
            // Photos are checked in their original order, and the kept ones stay in that order.
            for (photo in category.specifics) {
                val groupKey = photo.groupKey
                // Photos in the visa group are matched through the country their key maps to;
                // every other photo is matched by its own locale.
                if (groupKey != null && groupKey == "specific_group_visa_key") {
                    // Several keys share one id, so one country can select several visa photos. A
                    // key missing from this map gives a null id.
                    val countryId = mapOf(
                        "specific_id_photo_visa1_key" to 1001,
                        "specific_id_photo_visa2_key" to 1003,
                        "specific_id_photo_visa3_key" to 1004,
                        "specific_id_photo_visa4_key" to 1004,
                        "specific_id_photo_visa5_key" to 1005,
                        "specific_id_photo_visa6_key" to 1005,
                        "specific_id_photo_visa7_key" to 1006,
                        "specific_id_photo_visa8_key" to 1006,
                        "specific_id_photo_visa9_key" to 1007,
                        "specific_id_photo_visa10_key" to 1008,
                        "specific_id_photo_visa11_key" to 1009,
                        "specific_id_photo_visa12_key" to 1010,
                        "specific_id_photo_visa13_key" to 1011,
                        "specific_id_photo_visa14_key" to 1012,
                        "specific_id_photo_visa15_key" to 1012,
                        "specific_id_photo_visa16_key" to 1012,
                        "specific_id_photo_visa17_key" to 1013,
                        "specific_id_photo_visa18_key" to 1014,
                        "specific_id_photo_visa19_key" to 1015,
                        "specific_id_photo_visa20_key" to 1016,
                        "specific_id_photo_visa21_key" to 1018,
                        "specific_id_photo_visa22_key" to 1019,
                        "specific_id_photo_visa23_key" to 1020,
                        "specific_id_photo_visa24_key" to 1020,
                        "specific_id_photo_visa25_key" to 1022,
                        "specific_id_photo_visa26_key" to 1023,
                        "specific_id_photo_visa27_key" to 1024,
                        "specific_id_photo_visa28_key" to 1025,
                        "specific_id_photo_visa29_key" to 1026,
                        "specific_id_photo_visa30_key" to 1026,
                        "specific_id_photo_visa31_key" to 1028,
                        "specific_id_photo_visa32_key" to 1029,
                        "specific_id_photo_visa33_key" to 1029,
                        "specific_id_photo_visa34_key" to 1030,
                        "specific_id_photo_visa35_key" to 1031,
                        "specific_id_photo_visa36_key" to 1032,
                        "specific_id_photo_visa37_key" to 1034,
                        "specific_id_photo_visa38_key" to 1035,
                        "specific_id_photo_visa39_key" to 1036,
                        "specific_id_photo_visa40_key" to 1037,
                        "specific_id_photo_visa41_key" to 1038,
                        "specific_id_photo_visa42_key" to 1040,
                        "specific_id_photo_visa43_key" to 1040,
                        "specific_id_photo_visa44_key" to 1041,
                        "specific_id_photo_visa45_key" to 1042,
                        "specific_id_photo_visa46_key" to 1042,
                        "specific_id_photo_visa47_key" to 1043,
                        "specific_id_photo_visa48_key" to 1043,
                        "specific_id_photo_visa49_key" to 1044,
                        "specific_id_photo_visa50_key" to 1046,
                        "specific_id_photo_visa51_key" to 1047,
                        "specific_id_photo_visa52_key" to 1048,
                        "specific_id_photo_visa53_key" to 1049,
                        "specific_id_photo_visa54_key" to 1049,
                        "specific_id_photo_visa55_key" to 1050,
                        "specific_id_photo_visa56_key" to 1051,
                        "specific_id_photo_visa57_key" to 1052,
                        "specific_id_photo_visa58_key" to 1054,
                        "specific_id_photo_visa59_key" to 1054,
                        "specific_id_photo_visa60_key" to 1055,
                        "specific_id_photo_visa61_key" to 1056,
                        "specific_id_photo_visa62_key" to 1057,
                        "specific_id_photo_visa63_key" to 1058,
                        "specific_id_photo_visa64_key" to 1058,
                        "specific_id_photo_visa65_key" to 1058,
                        "specific_id_photo_visa66_key" to 1059,
                        "specific_id_photo_visa67_key" to 1060,
                        "specific_id_photo_visa68_key" to 1061,
                        "specific_id_photo_visa69_key" to 1063,
                        "specific_id_photo_visa70_key" to 1065,
                        "specific_id_photo_visa71_key" to 1065,
                        "specific_id_photo_visa72_key" to 1065,
                        "specific_id_photo_visa73_key" to 1066,
                        "specific_id_photo_visa74_key" to 1067,
                        "specific_id_photo_visa75_key" to 1069,
                        "specific_id_photo_visa76_key" to 1070,
                        "specific_id_photo_visa77_key" to 1071,
                        "specific_id_photo_visa78_key" to 1072,
                        "specific_id_photo_visa79_key" to 1073,
                        "specific_id_photo_visa80_key" to 1074,
                        "specific_id_photo_visa81_key" to 1075,
                        "specific_id_photo_visa82_key" to 1077,
                        "specific_id_photo_visa83_key" to 1078,
                        "specific_id_photo_visa84_key" to 1079,
                        "specific_id_photo_visa85_key" to 1080,
                        "specific_id_photo_visa86_key" to 1080,
                        "specific_id_photo_visa87_key" to 1080,
                        "specific_id_photo_visa88_key" to 1082,
                        "specific_id_photo_visa89_key" to 1085,
                        "specific_id_photo_visa90_key" to 1087,
                        "specific_id_photo_visa91_key" to 1088,
                        "specific_id_photo_visa92_key" to 1089,
                        "specific_id_photo_visa93_key" to 1090,
                        "specific_id_photo_visa94_key" to 1091,
                        "specific_id_photo_visa95_key" to 1092,
                        "specific_id_photo_visa96_key" to 1093,
                        "specific_id_photo_visa97_key" to 1093,
                        "specific_id_photo_visa98_key" to 1094,
                        "specific_id_photo_visa99_key" to 1094,
                        "specific_id_photo_visa100_key" to 1095,
                        "specific_id_photo_visa101_key" to 1096,
                        "specific_id_photo_visa102_key" to 1096,
                        "specific_id_photo_visa103_key" to 1097,
                        "specific_id_photo_visa104_key" to 1098,
                        "specific_id_photo_visa105_key" to 1099,
                        "specific_id_photo_visa106_key" to 1100,
                        "specific_id_photo_visa107_key" to 1101,
                        "specific_id_photo_visa108_key" to 1101,
                        "specific_id_photo_visa109_key" to 1102,
                        "specific_id_photo_visa110_key" to 1103,
                        "specific_id_photo_visa111_key" to 1105,
                        "specific_id_photo_visa112_key" to 1106,
                        "specific_id_photo_visa113_key" to 1107,
                        "specific_id_photo_visa114_key" to 1107,
                        "specific_id_photo_visa115_key" to 1108,
                        "specific_id_photo_visa116_key" to 1110,
                        "specific_id_photo_visa117_key" to 1111,
                        "specific_id_photo_visa118_key" to 1112,
                        "specific_id_photo_visa119_key" to 1113,
                        "specific_id_photo_visa120_key" to 1114,
                        "specific_id_photo_visa121_key" to 1114,
                        "specific_id_photo_visa122_key" to 1115,
                        "specific_id_photo_visa123_key" to 1117,
                        "specific_id_photo_visa124_key" to 1118,
                        "specific_id_photo_visa125_key" to 1118,
                        "specific_id_photo_visa126_key" to 1119,
                        "specific_id_photo_visa127_key" to 1120,
                        "specific_id_photo_visa128_key" to 1121,
                        "specific_id_photo_visa129_key" to 1122,
                        "specific_id_photo_visa130_key" to 1123,
                        "specific_id_photo_visa131_key" to 1124,
                        "specific_id_photo_visa132_key" to 1125,
                        "specific_id_photo_visa133_key" to 1126,
                        "specific_id_photo_visa134_key" to 1127,
                        "specific_id_photo_visa135_key" to 1128,
                        "specific_id_photo_visa136_key" to 1129,
                        "specific_id_photo_visa137_key" to 1130,
                        "specific_id_photo_visa138_key" to 1131,
                        "specific_id_photo_visa139_key" to 1131,
                        "specific_id_photo_visa140_key" to 1132,
                        "specific_id_photo_visa141_key" to 1133,
                        "specific_id_photo_visa142_key" to 1134,
                        "specific_id_photo_visa143_key" to 1136,
                        "specific_id_photo_visa144_key" to 1138,
                        "specific_id_photo_visa145_key" to 1138,
                        "specific_id_photo_visa146_key" to 1135,
                        "specific_id_photo_visa147_key" to 1135,
                        "specific_id_photo_visa148_key" to 1137,
                        "specific_id_photo_visa149_key" to 1139,
                        "specific_id_photo_visa150_key" to 1140,
                        "specific_id_photo_visa151_key" to 1141,
                        "specific_id_photo_visa152_key" to 1141,
                        "specific_id_photo_visa153_key" to 1142,
                        "specific_id_photo_visa154_key" to 1143,
                        "specific_id_photo_visa155_key" to 1144,
                        "specific_id_photo_visa156_key" to 1131,
                        "specific_id_photo_visa157_key" to 1139,
                        "specific_id_photo_visa158_key" to 1139,
                        "specific_id_photo_visa159_key" to 1030,
                        "specific_id_photo_visa160_key" to 1109,
                        "specific_id_photo_visa161_key" to 1109,
                        "specific_id_photo_visa162_key" to 1032
                    )[photo.key]
                    // When the lookup gives null, country?.locale is null, and the non-null
                    // countryItem never equals it, so the photo is dropped.
                    val country = c_2.t()[countryId] as CountryItem?
                    if (countryItem == country?.locale) {
                        photos.add(photo)
                    }
                } else if (countryItem == photo.locale) {
                    // A photo with a null locale never matches, because countryItem is never null.
                    photos.add(photo)
                }
            }
            // Categories with no matching photo are left out entirely rather than kept empty.
            if (photos.isNotEmpty()) {
                // The new CategoryPapers keeps the original title and holds only the matching
                // photos.
                filter.add(CategoryPapers(category.title, photos))
            }
        }
        return filter
    }

}
