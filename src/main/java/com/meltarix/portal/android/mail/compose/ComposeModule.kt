/*
 * Sets up dependency injection for mail composing. The host app passes a context and a plugin to
 * init, which pulls DAOs, repositories and the tracker from other modules' components and builds
 * the Dagger component kept in a companion field. Compose code reaches back into the host
 * (sending, saving drafts, downloads, account checks) only through the plugin interface supplied
 * there. init must run before getComposeComponent or any other use of the stored component, and
 * the modules read inside it must already expose their components.
 */
package com.meltarix.portal.android.mail.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.database.entities.AttachmentEntity
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.compose.data.ComposeAccount
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.di.ComposeComponent
import com.meltarix.portal.android.mail.compose.di.ComposeInjectionComponent
import com.meltarix.portal.android.mail.compose.di.ComposeInjectionModule
import com.meltarix.portal.android.mail.compose.di.DaggerComposeInjectionComponent
import com.meltarix.portal.android.mail.compose.helper.InsertableHtmlContent
import com.meltarix.portal.android.mail.compose.rest.ComposeServiceCommunicator
import com.meltarix.portal.android.mail.draftsync.DraftSyncModule
import com.meltarix.portal.android.mail.emig.EmigDomainsModule
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversModule
import com.meltarix.portal.android.mail.tracking.TrackingModule

import io.reactivex.Observable
import io.reactivex.Single

class ComposeModule {

    enum class AccountBrand {
        GMX_NET,
        WEB_DE,
        GMX_COM,
        MAIL_COM,
        ONE_AND_ONE,
        UNKNOWN
    }

    /**
     * Callbacks the host application implements. The instance given to init is passed to
     * ComposeInjectionModule with the other dependencies, so code built by that component can be
     * handed it.
     */
    interface ComposeModulePlugin {

        fun syncKeys(password: String, accountId: Long, requestFeedback: Boolean)

        fun sendMail(mailId: Long)

        fun setMailFlag(accountId: Long, mailId: Long, quotedMailAction: QuotedMailAction)

        fun saveDraft(mailId: Long)

        fun saveAndGetMimeMessageFile(accountId: Long, identity: ComposeIdentity, attachments: List<ComposeAttachmentRepresentation>, subject: String, bodyText: String, quotedContent: InsertableHtmlContent): String

        fun isNewDraftSyncEnabled(): Boolean

        fun isFirstTimeRun(accountId: Long): Boolean

        fun showPinLockIfNeeded(activity: Activity)

        fun getMailQuotaSizeInBytes(accountId: Long): Long

        fun isPayMailAccount(accountId: Long): Boolean

        fun startSmartDriveActivityInSelectMode(accountId: Long, activity: AppCompatActivity)

        @Throws(RequestException::class)
        fun getComposeNetworkCommunicator(accountId: Long): ComposeServiceCommunicator

        fun doOTTJump(accountId: Long, jumpUrl: String, campaign: String, activity: AppCompatActivity)

        fun isAccountAvailable(): Boolean

        fun getDefaultAccountId(): Long

        fun isUpSellingPossible(accountId: Long): Boolean

        fun isConnectedToInternet(): Boolean

        fun deleteDraft(mailId: Long, trashFolderPath: String)

        fun downloadBody(mailId: Long): Observable<Boolean>

        fun downloadAttachment(attachmentId: Long, accountId: Long): Single<AttachmentEntity>

        fun downloadAttachmentThumbnailUri(attachmentId: Long, accountId: Long): Observable<Uri>

        fun setFirstTimeRunFalse(accountId: Long)

        fun createLoginScreenIntent(context: Context) : Intent

        fun getComposeAccount(accountId: Long) : ComposeAccount

        /**
         * Kept on the interface's companion so both callers and implementations can read it
         * without an instance, and const makes it a compile-time constant.
         */
        companion object {
            const val MADE_IN_GERMANY_URL = "http://www.e-mail-made-in-germany.de/"
        }
    }

    companion object {

        /**
         * The private setter means only init assigns this. Reading it before init throws
         * UninitializedPropertyAccessException, and a second init replaces it, so components
         * fetched earlier keep the previous graph.
         */
        internal lateinit var composeInjectionComponent: ComposeInjectionComponent
            private set

        @JvmStatic
        fun init(context: Context, composeModulePlugin: ComposeModulePlugin) {
            // These module components are read at call time, so their modules must be set up
            // before this init runs.
            val databaseComponent = DatabaseModule.databaseComponent
            val knownReceiversComponent = KnownReceiversModule.knownReceiversComponent
            val draftSyncComponent = DraftSyncModule.draftSyncComponent

            // Every dependency is passed into the module's constructor rather than created by
            // Dagger, so the graph works on the instances read here plus the given context and
            // plugin.
            composeInjectionComponent = DaggerComposeInjectionComponent
                    .builder()
                    .composeInjectionModule(ComposeInjectionModule(
                            databaseComponent.getMailIdentitiesDao(),
                            databaseComponent.mailDao,
                            EmigDomainsModule.emigDomainsComponent.getDomainRepo(),
                            databaseComponent.folderDao,
                            databaseComponent.accountDao,
                            databaseComponent.attachmentDao,
                            knownReceiversComponent.getKnownReceiversRepo(),
                            TrackingModule.trackingComponent.tracker,
                            draftSyncComponent.draftRepo,
                            draftSyncComponent.addressParser,
                            context,
                            composeModulePlugin
                    ))
                    .build()
        }

        /**
         * Returns the stored component typed as ComposeComponent, so callers see only that
         * interface's members; it throws if init has not run yet.
         */
        fun getComposeComponent(): ComposeComponent {
            return composeInjectionComponent
        }
    }
}
