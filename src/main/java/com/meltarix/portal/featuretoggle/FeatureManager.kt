/*
 * An empty class: nothing is declared in its body.
 */
package com.meltarix.portal.featuretoggle

class FeatureManager
