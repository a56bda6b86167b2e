/*
 * Dagger component for the database DAOs; each DAO is unscoped with an @Inject constructor, so
 * every call or property read builds a new instance.
 */
package com.meltarix.portal.android.database

import com.meltarix.portal.android.database.dao.AccountDao
import com.meltarix.portal.android.database.dao.AttachmentDao
import com.meltarix.portal.android.database.dao.FolderDao
import com.meltarix.portal.android.database.dao.MailDao
import com.meltarix.portal.android.database.dao.MailIdentitiesDao

import dagger.Component

@Component
interface DatabaseComponent {

    fun getMailIdentitiesDao(): MailIdentitiesDao

    val mailDao: MailDao

    val folderDao: FolderDao

    val accountDao: AccountDao

    val attachmentDao: AttachmentDao
}
