/*
 * Holds the six in-app coin-pack product IDs, exposed both as a public list and through
 * getSkuList.
 */
package com.elralix.worldmapquiz.billing;

import java.util.Arrays;
import java.util.List;

public final class BillingConstants {

    public static final String SKU_1 = "com.elralix.worldmapquiz.v5.200coins";
    public static final String SKU_2 = "com.elralix.worldmapquiz.v5.600coins";
    public static final String SKU_3 = "com.elralix.worldmapquiz.v5.1500coins";
    public static final String SKU_4 = "com.elralix.worldmapquiz.v5.3500coins";
    public static final String SKU_5 = "com.elralix.worldmapquiz.v5.5000coins";
    public static final String SKU_6 = "com.elralix.worldmapquiz.v5.10000coins";

    private static final String[] IN_APP_SKUS = new String[]{
            SKU_1, SKU_2, SKU_3, SKU_4, SKU_5, SKU_6
    };

    /**
     * Fixed-size list in the same order as IN_APP_SKUS; add or remove calls throw
     * UnsupportedOperationException.
     */
    public static final List<String> sku_list = Arrays.asList(new String[]{
            SKU_1, SKU_2, SKU_3, SKU_4, SKU_5, SKU_6
    });

    private BillingConstants() {
    }

    /**
     * The billingType argument is ignored, so every type gets the same six IDs, as a fixed-size
     * view over the array.
     */
    public static final List<String> getSkuList(String billingType) {
        return Arrays.asList(IN_APP_SKUS);
    }
}
