/*
 * Contract for reader stores: lists of ProductInfo looked up by a String key and written back as
 * whole lists.
 */
package com.nortafen.sdk.commercial.reader;

import com.nortafen.sdk.common.sync.DataWriter;
import com.nortafen.sdk.common.sync.ParameterizedDataSource;
import com.nortafen.sdk.commercial.product.ProductInfo;

import java.util.List;

public interface ReaderSource extends ParameterizedDataSource<List<ProductInfo>, String>, DataWriter<List<ProductInfo>>
{
}
