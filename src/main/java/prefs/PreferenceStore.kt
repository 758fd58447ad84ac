package prefs

class PreferenceStore
