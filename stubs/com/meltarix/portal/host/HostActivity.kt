// Stand-in for the host app's mail screen, which the login wizard opens when it ends.
package com.meltarix.portal.host

import android.app.Activity

class HostActivity : Activity()
