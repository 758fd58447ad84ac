package ixvelio.app.remove.data

/** What runs on the device instead of the server (remote config ON_DEVICE_CONFIG). */
data class OneDeviceConfig(
    val textDetection: TextDetectionConfig? = null
)
