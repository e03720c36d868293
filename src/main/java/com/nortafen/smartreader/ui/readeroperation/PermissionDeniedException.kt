package com.nortafen.smartreader.ui.readeroperation

/** The user refused the location permission a reader operation needs. */
class PermissionDeniedException : Exception()
