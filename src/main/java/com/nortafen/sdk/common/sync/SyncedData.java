package com.nortafen.sdk.common.sync;

/**
 * Data together with where it came from. The data may be null: a source that gave nothing.
 */
public class SyncedData<T> {
    private final T data;
    private final SyncedDataSourceObservableFactory.From source;

    public SyncedData(T data, SyncedDataSourceObservableFactory.From source) {
        this.data = data;
        this.source = source;
    }

    public T getData() {
        return data;
    }

    public SyncedDataSourceObservableFactory.From getSource() {
        return source;
    }
}
