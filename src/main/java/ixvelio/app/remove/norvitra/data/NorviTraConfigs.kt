package ixvelio.app.remove.norvitra.data

// The passport maker's remote configs (ConfigLoader reads them as JSON); the app reads none of
// their settings, so they hold none.

/** KEY_PASSPORT_MAKER_HOME_CONFIG. */
class NorviTraHomeConfig

/** KEY_PASSPORT_MAKER_EDITOR_CONFIG. */
class NorviTraEditorConfig

/** KEY_PASSPORT_MAKER_PREVIEW_CONFIG. */
class NorviTraPreviewConfig
