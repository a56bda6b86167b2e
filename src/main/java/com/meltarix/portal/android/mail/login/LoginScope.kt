/*
 * Dagger scope annotation for login, kept at runtime for reflection.
 */
package com.meltarix.portal.android.mail.login

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginScope
