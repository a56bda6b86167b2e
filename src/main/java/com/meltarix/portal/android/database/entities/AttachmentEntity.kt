/*
 * An attachment entity type that holds no data of its own.
 */
package com.meltarix.portal.android.database.entities

class AttachmentEntity
