/*
 * An open subclass that adds nothing, giving the inherited photo-adjust screen a concrete,
 * extendable type.
 */
package com.fenvaro.photos.id.fragment

import aistudio.AiStudioPhotoAdjustBaseFragment

open class IDPhoto1AiStudioPhotoAdjustFragment : AiStudioPhotoAdjustBaseFragment()
