/*
 * Holds a key and a list of StatusEntry items. Two lists are equal when their keys match, and
 * hasActiveItem reports whether any entry has an active code.
 */
package com.nortafen.support.apiandroidclient.status;

import java.util.List;

/**
 * A keyed list of status entries.
 */
public class StatusList {
    private String key;
    private List<StatusEntry> items;

    public boolean hasActiveItem(){
        // A null item list counts as having no active item.
        if (items != null) {
            for (StatusEntry item : items) {
                if (item.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Check for type.
        if (!(o instanceof StatusList)) {
            return false;
        }

        // Return true if the keys match.
        StatusList compare = (StatusList) o;
        // Items are ignored, so lists with different entries but the same key compare equal.
        return key.equals(compare.key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
