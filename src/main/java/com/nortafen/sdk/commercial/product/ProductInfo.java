/*
 * Read-only view of a product's fields; because it extends Named, NameComparator can order
 * products by name.
 */
package com.nortafen.sdk.commercial.product;

import com.nortafen.sdk.commercial.network.admin.values.Organization;

import java.util.UUID;

public interface ProductInfo extends Named {
    Organization getOrganization();

    UUID getId();

    String getVersion();

    boolean isUpgradeAvailable();

    @Override
    String getName();
}
