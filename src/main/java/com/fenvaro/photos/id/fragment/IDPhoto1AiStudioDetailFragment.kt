/*
 * Connects the shared AI studio detail screen to the ID-photo flow. The action icon goes to
 * ViewClickListener with code 16, the task list opens with workType 1 and the purchase plan opens
 * with vipPlanType 0.
 */
package com.fenvaro.photos.id.fragment

import aiedit.AiStudioDetailBaseFragment
import android.os.Bundle
import com.fenvaro.photos.id.R
import listener.ViewClickListener

class IDPhoto1AiStudioDetailFragment : AiStudioDetailBaseFragment() {
    override fun setupActionIcon(): Boolean {
        // binding!! throws if the view binding is absent, so this may run only while the
        // fragment's view exists.
        binding!!.actionIcon.setOnClickListener(ViewClickListener(16, this))
        return true
    }

    override fun openTaskList() {
        navigate(R.id.action_detailFragment_to_IdTaskFragment, Bundle().apply {
            putInt("workType", 1)
        })
    }

    override fun openPurchasePlan() {
        navigate(
            R.id.action_detailFragment_to_IdPurchasePlanFragment,
            Bundle().apply {
                putInt("vipPlanType", 0)
            })
    }
}
