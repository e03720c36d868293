package com.nortafen.sdk.common.sync;

/**
 * A local store that can be read back and written with what a source fetched.
 */
public interface SyncableDataSource<T> extends DataSource<T>, DataWriter<T> {
}
