// Stand-in: the host app's accounts and its SmartDrive server's data, read from one JSON file
// (stubs/host-data.json, or the file that the system property host.data names).
package com.meltarix.portal.host

import java.io.File
import org.json.JSONObject

class HostData(val accounts: List<Account>) {

    class Account(
        val uuid: String,
        val firstName: String,
        val lastName: String,
        val loginName: String,
        val brand: Int,
        val contactSyncAvailable: Boolean,
        val optedOut: Boolean,
        val quotaBytes: Long,
        val fileSizes: List<Long>
    )

    fun account(uuid: String): Account? = accounts.firstOrNull { it.uuid == uuid }

    companion object {

        fun load(): HostData {
            val json = JSONObject(File(System.getProperty("host.data", "stubs/host-data.json")).readText())
            val accounts = json.getJSONArray("accounts")
            return HostData((0 until accounts.length()).map { index ->
                accounts.getJSONObject(index).run {
                    val fileSizes = getJSONArray("fileSizes")
                    Account(
                        getString("uuid"), getString("firstName"), getString("lastName"),
                        getString("loginName"), getInt("brand"), getBoolean("contactSyncAvailable"),
                        getBoolean("optedOut"), getLong("quotaBytes"),
                        (0 until fileSizes.length()).map { fileSizes.getLong(it) }
                    )
                }
            })
        }
    }
}
