package com.nortafen.smartreader.ui

import com.nortafen.sdk.commercial.model.Reader
import com.nortafen.sdk.commercial.values.AutoValueReader

/**
 * Copies the reader's fields into an AutoValueReader, in the order create expects.
 */
fun Reader.toParcelable(): AutoValueReader {
    return AutoValueReader.create(
            productId,
            name,
            productOrganization,
            productVersion,
            updatesAvailable
    ) as AutoValueReader
}
