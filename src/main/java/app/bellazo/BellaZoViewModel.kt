package app.bellazo

/** The task list's view model is the video enhancer's (it holds the stored tasks). */
typealias BellaZoViewModel = app.enhance.BellaZoViewModel
