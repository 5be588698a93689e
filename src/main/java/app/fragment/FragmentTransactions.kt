package app.fragment

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/** fragment-ktx's FragmentManager.commit, for callers that hand the transaction's body as a function. */
object FragmentTransactions {
    @JvmStatic
    fun commit(fragmentManager: FragmentManager, allowStateLoss: Boolean, body: Function1<FragmentTransaction, Any?>) {
        val transaction = fragmentManager.beginTransaction()
        body.invoke(transaction)
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}
