/*
 * Only routes the shared AI studio screen's action icon to ViewClickListener with code 19. All
 * other behaviour is inherited.
 */
package com.fenvaro.photos.id.fragment

import aistudio.AiStudioBaseFragment
import listener.ViewClickListener

class IDPhoto1AiStudioFragment : AiStudioBaseFragment() {
    override fun setupActionIcon(): Boolean {
        binding!!.actionIcon.setOnClickListener(ViewClickListener(19, this))
        return true
    }
}
