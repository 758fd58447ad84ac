package app.editor2

/** The view models' base, as the screens and jobs of this package name it. */
typealias BaseViewModel = PremiumViewModel
