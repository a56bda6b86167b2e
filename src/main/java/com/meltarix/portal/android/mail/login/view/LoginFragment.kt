/*
 * Login fragment: a plain Fragment that adds no behaviour of its own.
 */
package com.meltarix.portal.android.mail.login.view

import androidx.fragment.app.Fragment

class LoginFragment : Fragment()
