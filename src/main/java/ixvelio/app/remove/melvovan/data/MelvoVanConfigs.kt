package ixvelio.app.remove.melvovan.data

/** KEY_SNAP_BG_EDITOR_CONFIG (ConfigLoader reads it as JSON); the app reads none of its settings. */
class MelvoVanEditorConfig

/** SNAP_BG_HOME_CONFIG (ConfigLoader reads it as JSON); the app reads none of its settings. */
class MelvoVanHomeConfig
