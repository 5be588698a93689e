package promo

import android.app.Activity
import app.promo.DialogPresenter

/** The picker's one-time collect prompt: the layout shown as a dialog by [DialogPresenter]. */
class CollectPromo(private val activity: Activity) {
    fun show(layoutId: Int, presenter: DialogPresenter) {
        presenter.showContent(activity.layoutInflater.inflate(layoutId, null))
    }
}
