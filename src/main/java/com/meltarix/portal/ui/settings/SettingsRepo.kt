/*
 * An empty class: it declares no members or state.
 */
package com.meltarix.portal.ui.settings

class SettingsRepo
