/*
 * Sends the shared generated-results screen's task-list action to the ID-photo task screen with
 * workType 1, using navigateTo.
 */
package com.fenvaro.photos.id.fragment

import aistudio.AiStudioGeneratedBaseFragment
import android.os.Bundle
import com.fenvaro.photos.id.R

class IDPhoto1AiStudioGeneratedFragment : AiStudioGeneratedBaseFragment() {
    override fun openTaskList() {
        navigateTo(
            R.id.action_generatedFragment_to_IdTaskFragment, Bundle().apply {
                putInt("workType", 1)
            }
        )
    }
}
