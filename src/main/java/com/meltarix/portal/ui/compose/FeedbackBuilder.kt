/*
 * An empty class with no members, state or behaviour.
 */
package com.meltarix.portal.ui.compose

class FeedbackBuilder
