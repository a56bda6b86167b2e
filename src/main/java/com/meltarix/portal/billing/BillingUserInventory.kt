/*
 * An empty class: it has no members, state or behaviour.
 */
package com.meltarix.portal.billing

class BillingUserInventory
