package ixvelio.app.remove.screen.aiart

import ixvelio.app.remove.data.AnimeEffect

/** The style list's callbacks: the AI art screen (AiArtStyleEpoxyController). */
class AiArtActivityCallbacks(val activity: AiArtActivity) : AiArtStyleEpoxyController.Callbacks {
    override fun onStyleClick(style: AnimeEffect) = activity.getViewModel().selectStyle(style)
}
