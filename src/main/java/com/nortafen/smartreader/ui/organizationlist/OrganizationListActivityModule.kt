/*
 * Supplies the inject-on-resume setting, always true, through a static companion provider.
 */
package com.nortafen.smartreader.ui.organizationlist

abstract class OrganizationListActivityModule {
    companion object {
        @JvmStatic
        fun provideInjectOnResume(): Boolean {
            return true
        }
    }
}
