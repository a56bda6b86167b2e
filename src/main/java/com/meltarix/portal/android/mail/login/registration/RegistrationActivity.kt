/*
 * Registration screen: an AppCompatActivity with no behaviour of its own.
 */
package com.meltarix.portal.android.mail.login.registration

import androidx.appcompat.app.AppCompatActivity

class RegistrationActivity : AppCompatActivity()
