package com.nortafen.smartreader.ui

import com.nortafen.sdk.commercial.product.ProductInfo
import com.nortafen.sdk.commercial.product.Product

/**
 * Copies the reader's fields into a Product, in the order create expects.
 */
fun ProductInfo.toParcelable(): Product {
    return Product.create(
            id,
            name,
            organization,
            version,
            isUpgradeAvailable
    ) as Product
}
