/*
 * Stand-in: billing is not rebuilt on the desktop. This plain type only lets BillingProvider
 * name the billing manager that a platform's launcher hands in; nothing calls any member of it.
 */
package com.elralix.worldmapquiz.billing;

public class BillingManager {
}
