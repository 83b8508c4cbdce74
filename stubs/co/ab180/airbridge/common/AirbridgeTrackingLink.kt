// Stand-in for the Airbridge SDK tracking link (not served by any registry).
package co.ab180.airbridge.common

import android.net.Uri

class AirbridgeTrackingLink(
    val shortURL: Uri,
)
