/*
 * Connects the shared format-detail screen to the ID-photo flow. The action icon goes to
 * ViewClickListener with code 18, the task list opens with workType 1 and the purchase plan opens
 * with vipPlanType 0.
 */
package com.fenvaro.photos.id.fragment

import aistudio.AiStudioFormatDetailBaseFragment
import android.os.Bundle
import com.fenvaro.photos.id.R
import listener.ViewClickListener

class IDPhoto1AiStudioFormatDetailFragment : AiStudioFormatDetailBaseFragment() {
    override fun setupActionIcon(): Boolean {
        binding!!.actionIcon.setOnClickListener(ViewClickListener(18, this))
        return true
    }

    override fun openTaskList() {
        // Unlike the purchase-plan route, the task list is opened with navigateTo, and its
        // arguments also set cancel_notification_flag to true.
        navigateTo(
            R.id.action_idFormatDetailFragment_to_IdTaskFragment, Bundle().apply {
                putInt("workType", 1)
                putBoolean("cancel_notification_flag", true)
            }
        )
    }

    override fun openPurchasePlan() {
        navigate(
            R.id.action_idFormatDetailFragment_to_IdPurchasePlanFragment, Bundle().apply {
                putInt("vipPlanType", 0)
            })
    }
}
