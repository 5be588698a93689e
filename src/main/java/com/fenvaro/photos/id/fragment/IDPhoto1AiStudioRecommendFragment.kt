/*
 * Overrides only the shared recommend screen's purchase-plan action, which navigates to the
 * ID-photo purchase plan with vipPlanType 0.
 */
package com.fenvaro.photos.id.fragment

import aistudio.AiStudioRecommendBaseFragment
import android.os.Bundle
import com.fenvaro.photos.id.R

class IDPhoto1AiStudioRecommendFragment : AiStudioRecommendBaseFragment() {

    override fun openPurchasePlan() {
        navigate(
            R.id.action_aiStudioRecommendFragment_to_IdPurchasePlanFragment, Bundle().apply {
                putInt("vipPlanType", 0)
            })
    }
}
