package ixvelio.app.remove.melvovan.screen.home.view

/** A home option: a card whose parts forward clicks to it. */
typealias HomeOptionView = HomeCardView
