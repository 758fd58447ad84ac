package ixvelio.app.remove.screen.aiart

/** The style list's callbacks: the AI art screen (AiArtStyleEpoxyController). */
class AiArtActivityCallbacks(val activity: AiArtActivity) : AiArtStyleEpoxyController.Callbacks
