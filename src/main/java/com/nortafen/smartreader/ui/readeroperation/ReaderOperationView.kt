package com.nortafen.smartreader.ui.readeroperation

import com.nortafen.smartreader.ui.lifecycle.Callback
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider

/**
 * Represents a View that can request an operation from one or more readers.
 *
 * As part of the request lifecycle it must be able to react to lifecycle updates.
 */
interface ReaderOperationView :
        LifecycleProvider,
        Callback
