/*
 * Turns offers into product items, each pairing an offer with the watermark title string filled
 * with a count picked by the offer type's ordinal.
 */
package com.fenvaro.photos.id.fragment

import Aa.Offer
import Ca.BaseProductsFragment
import b6.ProductItem
import com.fenvaro.photos.id.R

class KxProductsFragment: BaseProductsFragment() {

    override fun buildProductItems(offerList: List<Offer>): ArrayList<ProductItem> = offerList.map {
        ProductItem(
            it,
            getString(
                R.string.id_photo_sub_page_watermark_title, when (it.type.ordinal) {
                    // Ordinals 0 to 3 give 10, 50, 500 and 1000; any other ordinal throws
                    // NoWhenBranchMatchedException.
                    0 -> 10
                    1 -> 50
                    2 -> 500
                    3 -> 1000
                    else -> throw NoWhenBranchMatchedException()
                }.toString()
            )
        )
    } as ArrayList<ProductItem>
}
