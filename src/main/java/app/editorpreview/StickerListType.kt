/*
 * Gson TypeToken that captures EditorSticker as its type argument.
 */
package app.editorpreview

import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.network.model.EditorSticker

class StickerListType : TypeToken<EditorSticker>()
