/*
 * Supplies the refresh-on-resume setting, always true, through a static companion provider.
 */
package com.nortafen.smartreader.ui.cardlist

abstract class CardListActivityModule {
    companion object {
        @JvmStatic
        fun provideRefreshOnResume(): Boolean {
            return true
        }
    }
}
