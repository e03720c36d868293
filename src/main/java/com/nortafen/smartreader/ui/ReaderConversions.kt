package com.nortafen.smartreader.ui

import com.nortafen.sdk.commercial.model.DeviceUpdateRequest
import com.nortafen.sdk.commercial.product.Product

/**
 * Copies the reader's fields into a Product, in the order create expects.
 */
fun DeviceUpdateRequest.toParcelable(): Product {
    return Product.create(
            id,
            name,
            organization,
            version,
            isUpgradeAvailable
    ) as Product
}
