// Stand-in for the host app's side of the compose module; no project code calls it yet.
package com.meltarix.portal.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.meltarix.portal.android.database.entities.AttachmentEntity
import com.meltarix.portal.android.mail.compose.ComposeModule
import com.meltarix.portal.android.mail.compose.data.ComposeAccount
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.InsertableHtmlContent
import com.meltarix.portal.android.mail.compose.rest.ComposeServiceCommunicator
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Every member throws UnsupportedOperationException instead of doing the host app's work, so each
 * call from the compose module fails at once.
 */
class HostComposeModulePlugin : ComposeModule.ComposeModulePlugin {

    override fun syncKeys(password: String, accountId: Long, requestFeedback: Boolean) = throw UnsupportedOperationException()

    override fun sendMail(mailId: Long) = throw UnsupportedOperationException()

    override fun setMailFlag(accountId: Long, mailId: Long, quotedMailAction: QuotedMailAction) = throw UnsupportedOperationException()

    override fun saveDraft(mailId: Long) = throw UnsupportedOperationException()

    override fun saveAndGetMimeMessageFile(accountId: Long, identity: ComposeIdentity, attachments: List<ComposeAttachmentRepresentation>, subject: String, bodyText: String, quotedContent: InsertableHtmlContent): String =
        throw UnsupportedOperationException()

    override fun isNewDraftSyncEnabled(): Boolean = throw UnsupportedOperationException()

    override fun isFirstTimeRun(accountId: Long): Boolean = throw UnsupportedOperationException()

    override fun showPinLockIfNeeded(activity: Activity) = throw UnsupportedOperationException()

    override fun getMailQuotaSizeInBytes(accountId: Long): Long = throw UnsupportedOperationException()

    override fun isPayMailAccount(accountId: Long): Boolean = throw UnsupportedOperationException()

    override fun startSmartDriveActivityInSelectMode(accountId: Long, activity: AppCompatActivity) = throw UnsupportedOperationException()

    override fun getComposeNetworkCommunicator(accountId: Long): ComposeServiceCommunicator = throw UnsupportedOperationException()

    override fun doOTTJump(accountId: Long, jumpUrl: String, campaign: String, activity: AppCompatActivity) = throw UnsupportedOperationException()

    override fun isAccountAvailable(): Boolean = throw UnsupportedOperationException()

    override fun getDefaultAccountId(): Long = throw UnsupportedOperationException()

    override fun isUpSellingPossible(accountId: Long): Boolean = throw UnsupportedOperationException()

    override fun isConnectedToInternet(): Boolean = throw UnsupportedOperationException()

    override fun deleteDraft(mailId: Long, trashFolderPath: String) = throw UnsupportedOperationException()

    /**
     * Throws when called rather than returning an Observable or Single that errors, so a
     * subscriber's error handler never receives this failure; the same holds for the next two.
     */
    override fun downloadBody(mailId: Long): Observable<Boolean> = throw UnsupportedOperationException()

    override fun downloadAttachment(attachmentId: Long, accountId: Long): Single<AttachmentEntity> = throw UnsupportedOperationException()

    override fun downloadAttachmentThumbnailUri(attachmentId: Long, accountId: Long): Observable<Uri> = throw UnsupportedOperationException()

    override fun setFirstTimeRunFalse(accountId: Long) = throw UnsupportedOperationException()

    override fun createLoginScreenIntent(context: Context): Intent = throw UnsupportedOperationException()

    override fun getComposeAccount(accountId: Long): ComposeAccount = throw UnsupportedOperationException()
}
