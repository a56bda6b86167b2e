/*
 * An empty class: it declares no members at all.
 */
package com.meltarix.portal.manager

class PayMailManager
