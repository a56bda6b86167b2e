/*
 * Lets the compose component draw its DAOs, repositories, tracker, context and plugin from objects
 * the caller built: the constructor takes all twelve, and each @Provides method returns one of
 * them unchanged. @Reusable lets Dagger keep a result, yet since each method only returns a field,
 * every request yields the same instance that was passed in. To swap one of these objects, a new
 * module, and so a new component, must be built.
 */
package com.meltarix.portal.android.mail.compose.di

import android.content.Context

import com.meltarix.portal.android.database.dao.AccountDao
import com.meltarix.portal.android.database.dao.AttachmentDao
import com.meltarix.portal.android.database.dao.FolderDao
import com.meltarix.portal.android.database.dao.MailDao
import com.meltarix.portal.android.database.dao.MailIdentitiesDao
import com.meltarix.portal.android.mail.compose.ComposeModule
import com.meltarix.portal.android.mail.draftsync.AddressParser
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.emig.DomainRepo
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversRepo
import com.meltarix.portal.android.mail.tracking.Tracker

import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * Every parameter is non-null, so the caller must have all twelve objects ready before the
 * component is created.
 */
@Module
class ComposeInjectionModule(
    private val mailIdentitiesDao: MailIdentitiesDao,
    private val mailDao: MailDao,
    private val domainRepo: DomainRepo,
    private val folderDao: FolderDao,
    private val accountDao: AccountDao,
    private val attachmentDao: AttachmentDao,
    private val knownReceiversRepo: KnownReceiversRepo,
    private val tracker: Tracker,
    private val draftRepo: DraftRepo,
    private val addressParser: AddressParser,
    private val context: Context,
    private val composeModulePlugin: ComposeModule.ComposeModulePlugin) {

    @Provides
    @Reusable
    fun provideMailIdentitiesDao(): MailIdentitiesDao {
        return mailIdentitiesDao
    }

    @Provides
    @Reusable
    fun provideMailDao(): MailDao {
        return mailDao
    }

    @Provides
    @Reusable
    fun provideDomainRepo(): DomainRepo {
        return domainRepo
    }

    @Provides
    @Reusable
    fun provideFolderDao(): FolderDao {
        return folderDao
    }

    @Provides
    @Reusable
    fun provideAccountDao(): AccountDao {
        return accountDao
    }

    @Provides
    @Reusable
    fun provideAttachmentDao(): AttachmentDao {
        return attachmentDao
    }

    @Provides
    @Reusable
    fun provideKnownReceiversRepo(): KnownReceiversRepo {
        return knownReceiversRepo
    }

    @Provides
    @Reusable
    fun provideTracker(): Tracker {
        return tracker
    }

    @Provides
    @Reusable
    fun provideDraftRepo(): DraftRepo {
        return draftRepo
    }

    @Provides
    @Reusable
    fun provideAddressParser(): AddressParser {
        return addressParser
    }

    /**
     * Hands out the Context exactly as given; the module keeps it referenced for as long as the
     * module itself is reachable.
     */
    @Provides
    @Reusable
    fun provideContext(): Context {
        return context
    }

    @Provides
    @Reusable
    fun provideComposeModulePlugin(): ComposeModule.ComposeModulePlugin {
        return composeModulePlugin
    }
}
