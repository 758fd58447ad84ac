package messaging

import android.content.Context

/** The in-app campaigns' cache, a file in the app's files folder (read through [context]). */
class CampaignCache(@JvmField val context: Context)
