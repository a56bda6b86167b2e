/*
 * Shows one wizard page built from the arguments Bundle that newInstance fills from a
 * LoginWizardFragmentData. onCreateView inflates the layout, then onViewCreated reads each value
 * back through the two argument helpers and binds it to its view. The image is required, and it is
 * started if it animates. The headline is required, the message is optional, and the legal note is
 * shown only when it was given.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.mail.login.R

class LoginWizardFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_wizard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.loginWizardFragmentImageView).apply {
            // The image and headline are required: if one is missing, the page throws rather than
            // showing up empty.
            setImageResource(
                getIntArgumentOrNull(ARG_IMAGE_RES) ?: throw IllegalArgumentException("Image Res was not properly set")
            )
            // Only an Animatable drawable that is not already running gets started, so a static
            // image is just shown.
            drawable.let { if (it is Animatable && !it.isRunning) it.start() }
        }

        view.findViewById<TextView>(R.id.loginWizardFragmentHeadlineTextView).apply {
            text = getStringArgumentOrNull(ARG_HEADLINE) ?: throw IllegalArgumentException("Title was not properly set")
        }

        view.findViewById<TextView>(R.id.loginWizardFragmentMessageTextView).apply {
            // The message is optional: without it, the view stays empty.
            text = getStringArgumentOrNull(ARG_MESSAGE)
        }

        // The legal text view is touched only when the argument is present; otherwise it keeps the
        // visibility that the layout sets.
        getStringArgumentOrNull(ARG_LEGAL_TEXT)?.let { legalText ->
            view.findViewById<TextView>(R.id.loginWizardFragmentLegalTextTextView).apply {
                text = legalText
                visibility = View.VISIBLE
            }
        }
    }

    // -1 marks a missing argument
    private fun getIntArgumentOrNull(key: String): Int? =
        arguments?.getInt(key, -1)?.let { number ->
            if (number == -1) null
            else number
        }

    /**
     * Returns null when the fragment has no arguments or the key holds null; newInstance stores a
     * missing message or legal text as null, so it reads back as null here.
     */
    private fun getStringArgumentOrNull(key: String): String? = arguments?.getString(key, null)

    companion object {

        private const val ARG_IMAGE_RES = "ARG_IMAGE_RES"
        private const val ARG_HEADLINE = "ARG_HEADLINE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_LEGAL_TEXT = "ARG_LEGAL_TEXT"

        // A null title is stored as is and makes onViewCreated throw; an imageRes of -1 reads back
        // as missing and throws too.
        @JvmStatic
        fun newInstance(loginWizardFragmentData: LoginWizardFragmentData) = LoginWizardFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_IMAGE_RES, loginWizardFragmentData.imageRes)
                putString(ARG_HEADLINE, loginWizardFragmentData.title)
                putString(ARG_MESSAGE, loginWizardFragmentData.message)
                putString(ARG_LEGAL_TEXT, loginWizardFragmentData.legalText)
            }
        }
    }
}
