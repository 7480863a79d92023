/*
 * Lets billing code obtain a BillingManager from whatever object implements it.
 */
package com.elralix.worldmapquiz.billing;

public interface BillingProvider {
    BillingManager getBillingManager();
}
