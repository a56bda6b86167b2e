/*
 * An empty class with no members, state or behaviour.
 */
package com.meltarix.portal.manager

class AdFreeIAPConfigBlock
