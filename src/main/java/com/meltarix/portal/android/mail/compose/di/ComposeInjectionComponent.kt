/*
 * Dagger component of compose, fed by ComposeInjectionModule, seen outside as ComposeComponent.
 */
package com.meltarix.portal.android.mail.compose.di

import dagger.Component

@Component(modules = [(ComposeInjectionModule::class)])
interface ComposeInjectionComponent : ComposeComponent
