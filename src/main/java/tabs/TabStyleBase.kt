package tabs

/** The look of a tab strip; each style is an object of its own. */
abstract class TabStyleBase
