/*
 * Adapts each incoming value before passing it to next, with the adaptation chosen by kind. Some
 * kinds only filter (ReadyState, R1.b_2, or values whose b.a() holds), others map (list head,
 * history category, a Boolean flag), and kind 0 unwraps B0 states or throws; any other kind
 * forwards non-null values only.
 */
package app.coroutine

import O8.I0
import O8.j0
import category.CategoryPapers
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import com.fenvaro.photos.id.common.data.specific.SpecificCategory
import app.portrait.PortraitSegmenter
import state.ReadyState

/**
 * Kinds 2–5 and 9–11 cast value unchecked, so a wrong input type throws ClassCastException; kinds
 * 1 and 6 drop it instead.
 */
class MappingTransform(
    val next: ya.h_2,
    val kind: Int
) : ya.h_2 {
    override suspend fun c(value: Any?) {
        when (kind) {
            0 -> {
                // Unwraps the stored state: failures are rethrown, data is passed on
                when (value) {
                    is B0.i_2 -> throw value.a
                    is B0.h_2 -> throw value.a
                    is B0.b_2 -> next.c(value.a) // 预期正常情况下值这里
                    else -> when (value) {
                        is B0.K_2 -> throw IllegalStateException(
                            "This is a bug in DataStore. " + "Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )

                        else -> throw D1.c_2(9)
                    }
                }
            }

            1 -> {
                if(value is ReadyState){
                    next.c(value)
                }
            }
            2 -> {
                // Forwards a() of whatever j0() returns for the list, or null when j0() gives
                // null; the null is still sent on.
                next.c((value as List<V1.q_2>).j0()?.a())
            }

            3 -> {
                if ((value as M1.G_2).b.a()) next.c(value)
            }
            6 -> {
                if(value is R1.b_2){
                    next.c(value)
                }
            }
			9->{
				val specifics =value as List<Any>
				// Every list is wrapped under the same history category, whatever its elements
				// are.
				val category = SpecificCategory("history", app.setup.R.string.history)
				next.c(CategoryPapers(category,specifics))
			}

            10->{
                // A missing key or null entry becomes false, so next always receives a Boolean.
                next.c((value as E0.b_2).a[PortraitSegmenter.initTag] as Boolean? ?:false)
            }

			11->{
                next.c((value as E0.b_2).a[PortraitSegmenter.initTag] as Boolean? ?:false)
            }

            else -> if (value != null) next.c(value)
        }
    }
}
