package com.nortafen.smartreader.ui.readeroperation

import com.nortafen.smartreader.ui.view.AuthorizedView
import com.nortafen.smartreader.ui.view.LifecycleView

/**
 * Represents a View that can request an operation from one or more readers.
 *
 * As part of the request lifecycle it must be able to react to lifecycle updates.
 */
interface ReaderOperationView :
        LifecycleView,
        AuthorizedView
