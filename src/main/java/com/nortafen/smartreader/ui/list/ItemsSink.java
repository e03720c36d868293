/*
 * Single-method contract for handing a list of models to a display.
 */
package com.nortafen.smartreader.ui.list;

import java.util.List;

public interface ItemsSink<M> {
    void setItems(List<M> items);
}
