package app.media.editor

class BitmapLoader
