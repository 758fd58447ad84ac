/*
 * Holds a fixed set of String constants in a Kotlin singleton object. It has no methods, state or
 * call order, and the compiler inlines each value wherever it is read.
 */
package com.iab.omid.library.inmobi.e.qAlX

/**
 * const val is allowed here only because every value is a String literal; a non-constant
 * expression would not compile.
 */
object knjILUlFc {
    const val AVauX = "2"

    const val BKtZuLS = "errors"

    const val FQmwHtGDl = "images"

    const val PisPOeHru = "mask_id"

    const val PpEWGMlveLCVQCa = "sky_wizard"

    /**
     * The value begins with an ampersand and ends with an equals sign, the form of one key in a
     * URL query string, so whatever is joined after it becomes that key's value.
     */
    const val QBTR = "&crash_first_index_from_mtg="

    const val QQFrkHoBStF = "Protocol message had invalid UTF-8."

    const val VKxNrDuXaLFp = "cadetblue"

    const val WBlxWSrPKRNx = "putUserData"

    const val WvGzkJctC = "xb"

    const val YUTjrXqJ = "com.google.android.gms.chimera"

    const val ZjfoXuz = "tnc_config_str"

    const val dTtOKGQu = "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"

    const val fQqwAGPBdEE = "updateUi(Lsnapedit/app/remove/screen/aiart/AiArtUiState;)V"

    const val pcoOaQKB = "The model was changed between being added to the controller and being bound."

    const val qjUKuNiLROTmRD = "receiver"

    const val qxrhsYxPviFjm = "scc"

    const val rNcMXVAaDmYR = "tt_video_container_minheight"

    const val rkCDTWDk = "PA"

    const val rnmZ = "transformInfo"

    const val tgDZUsuxiQDlMB = "x"

    const val vncOertUWzZAcnH = "ciphertext too short"

    const val vyRbGJml = "."

    const val wBFLgP = "Visibility Tracker was unable to track views because the  root view tree observer was not alive"

    const val xjJZQHj = "null cannot be cast to non-null type java.lang.String"

    const val ykEpIBX = "auto"

    const val gGrDjRgMTkj = "stickers"
    const val gLY=""
    const val jSabat="textMask"
    const val oeMoizolxXiPOr = "item_type"
    const val oobvnGzulKI="Cannot get user properties from main thread"

    const val xtUjourdby = "icColor"
    const val xuXnAEcbTlttWRq="TAG"

    const val IvFZ = "internet_technology"

    const val NraOKDJviPNJ = "stretchValue"

    const val FwrgpnmpPkA = "IABTCF_TCString"

    const val iYB = "STOPPED"
    const val zoboiJUkTODPEX = "production mode"

    const val wIdWh = "#57000000"

    const val kgjFtYRwXi = "/adc3/data/"

    /**
     * The trailing space is part of the value, so text concatenated after it stays separated;
     * trimming it would run the two words together.
     */
    const val mZsMlRFMNajFoSm = "resetLayout "


}
