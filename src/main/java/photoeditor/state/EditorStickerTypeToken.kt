/*
 * Gson type token that lets JSON parse into an EditorSticker.
 */
package photoeditor.state

import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.network.model.EditorSticker

class EditorStickerTypeToken : TypeToken<EditorSticker>()
