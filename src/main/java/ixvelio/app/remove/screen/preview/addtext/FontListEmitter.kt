/*
 * Emits a fixed font list once to a flow collector. The list holds the default font from
 * TextStyleDefaults followed by 23 bundled font resources, 24 entries in all. The call suspends
 * until the collector has taken the list.
 */
package ixvelio.app.remove.screen.preview.addtext

import ixvelio.app.remove.R

class FontListEmitter() {

    suspend fun emitFonts(emitter: kotlinx.coroutines.flow.FlowCollector<List<FontItem>>) {

        // The entries keep this order in the emitted list, with the default font always first.
        // Adding a font means adding a FontItem for its resource id here.
        val payload: List<FontItem> =
            listOf(
                *arrayOf(
                    TextStyleDefaults.DEFAULT_FONT,
                    FontItem(R.font.plusjakartasans_semi_bold),
                    FontItem(R.font.plusjakartasans_regular),
                    FontItem(R.font.bungeeoutline_regular),
                    FontItem(R.font.bungeeshade_regular),
                    FontItem(R.font.cherrybombone_regular),
                    FontItem(R.font.icielalbra_lightitalic),
                    FontItem(R.font.foldit_variablefont_wght),
                    FontItem(R.font.robotomono_regular),
                    FontItem(R.font.greatvibes_regular),
                    FontItem(R.font.electrolize_regular),
                    FontItem(R.font.neonderthaw_regular),
                    FontItem(R.font.mansalva_regular),
                    FontItem(R.font.sedgwickave_regular),
                    FontItem(R.font.vt323_regular),
                    FontItem(R.font.poppinsvn_600),
                    FontItem(R.font.svn_bestagrach),
                    FontItem(R.font.svn_canopee),
                    FontItem(R.font.svn_gotham_black_italic),
                    FontItem(R.font.svn_lostar),
                    FontItem(R.font.utm_aptima),
                    FontItem(R.font.svn_helga),
                    FontItem(R.font.svn_moon_earth),
                    FontItem(R.font.windsong_regular)
                )
            )

        // Only one emission is made, so a collector receives the whole list as a single value
        // rather than font by font.
        emitter.emit(payload)
    }
}
