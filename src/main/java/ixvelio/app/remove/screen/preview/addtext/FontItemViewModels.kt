package ixvelio.app.remove.screen.preview.addtext

/** The font row's Epoxy model under the generated name the controller uses. */
typealias FontItemViewModel_ = FontItemViewModel
