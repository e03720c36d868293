package com.nortafen.sdk.common.bluetooth

/**
 * A bare signal with no data; every stream that only says "something happened" emits this one object.
 */
object BluetoothState
