package editor

/** The export quality under the name the editor preview uses. */
typealias ImageQuality = app.removeobject.QualityLevel
