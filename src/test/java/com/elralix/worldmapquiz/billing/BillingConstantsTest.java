/*
 * Checks that the coin SKU list holds the six SKU constants in order, and that getSkuList returns
 * that same list for "inapp", "subs" and a null type alike.
 */
package com.elralix.worldmapquiz.billing;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BillingConstantsTest {
    @Test
    public void everyTypeGivesTheSixCoinSkusInOrder() {
        List<String> six = Arrays.asList(BillingConstants.SKU_1, BillingConstants.SKU_2, BillingConstants.SKU_3,
                BillingConstants.SKU_4, BillingConstants.SKU_5, BillingConstants.SKU_6);
        assertEquals(six, BillingConstants.sku_list);
        for (String type : Arrays.asList("inapp", "subs", null)) assertEquals(six, BillingConstants.getSkuList(type));
    }
}
