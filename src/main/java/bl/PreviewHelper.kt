package bl

/** The editor preview's helper object; the screen creates it lazily and calls nothing on it. */
class PreviewHelper
