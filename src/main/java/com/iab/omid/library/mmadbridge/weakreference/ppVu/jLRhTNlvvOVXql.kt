/*
 * Groups String constants in a singleton object with no behaviour. Readers use them as fixed text
 * for messages, keys and fragments, and several names share identical values.
 */
package com.iab.omid.library.mmadbridge.weakreference.ppVu

object jLRhTNlvvOVXql {
    const val BhoTSSGewyllXff = "totalmemory"

    const val BoCBMMScwTR = "marginRight"

    const val BpuIzPgs = "parent_common_config"

    const val DZE = "statistic_name = 'last_successful_request_time'"

    const val ELztkGIBQ = "qualifier"

    const val OnF = "ts"

    const val VXFZEPmW = "Failed to remove SSLSocket from Jetty ALPN"

    const val YcElJePtWGQlry = "Can't access ViewModels from detached fragment"

    const val bfrieJeqO = "task_name"

    const val crKZZAaCxEcl = "Exception occurred when retrieving activeNetworkInfo in "

    const val dbtRlIunJkum = "c_t_p_t_l"

    const val eKIiKLbe = "android-support-nav:fragment:defaultHost"

    const val hwYWK = "_cmpx"

    const val jGAzZALh = "omid exception"

    const val kvL = "icCheck"

    const val nYEnaCfhYa = "video_start_urls"

    const val oNYASkaemeYbfLn = " is replacing an already attached "

    const val popZUzwpgQR = "rid_n="

    const val qLVCJwbsM = "Canceled"

    const val wGymHGmb = "bottomBar"

    const val wgXFvxXk = "thisRef"

    const val wzVzrm = "image"

    const val yNpQDkk = "', onDelete='"

    const val FamjecQfEHWYa = "a"

    const val FwBPAVCnzS = "unregisterLifecycleCallbacks "

    const val bBzCfPFqaycuD = ", deltaAngle="

    /**
     * Carries three %s placeholders, so String.format must get three arguments, filled in order;
     * with fewer, java.util.Formatter throws MissingFormatArgumentException.
     */
    const val InyLPrvghKwP = "Argument for @NotNull parameter '%s' of %s.%s must not be null"

    const val Lbqm = ". ErrorDomain = "

    const val MqGwrNCXuvXMrk = ","

    const val QxrEatMi = "context"

    const val QVeSIXYdPKBEodV = "keyguard"

    const val NDaGNi = "No current context"

    const val ObzI = " time: "

    const val IvInQZVPhqY = ""

    const val qZPCj = ""

    const val HXGKDMJKJiKc = "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd"

    /**
     * This is only text; nothing here decodes or runs it.
     */
    const val HsyChLcxmTi = "decode(it.parameters[0] as String, Base64.NO_WRAP)"

    const val hBQr = "["

    /**
     * Same text as JbAWlNlDJa and nOtrqLWMup, so an equals check between any two of them is true.
     */
    const val ExukeKENMZ = "call to 'resume' before 'invoke' with coroutine"

    /**
     * The escaped backslash makes this two characters, a backslash then f, not the form-feed
     * character.
     */
    const val NAMCvUPrCpb = "\\f"

    const val iZXUW = "Continuation returned null"

    const val uYIo = "Meditative"

    const val bCdp = ", onEnhancing="

    const val JbAWlNlDJa = "call to 'resume' before 'invoke' with coroutine"

    const val nOtrqLWMup = "call to 'resume' before 'invoke' with coroutine"

    /**
     * Built by joining literals with +, which a const val permits at compile time; the value keeps
     * its newlines, the indentation spaces and a trailing space after exist.
     */
    const val rZlKyITy = "\n" +
            "                The name of serial descriptor should uniquely identify associated serializer.\n" +
            "                For serial name kotlinx.serialization.json.JsonLiteral there already exist "

    const val eMxeLNDuwnAuW = "getString(...)"

    const val esQp = "output"

    const val oQgkal = "latency"

    const val nnudWdnMydlH = "dart"
}
