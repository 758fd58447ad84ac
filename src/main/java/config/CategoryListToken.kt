package config

import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory

/** The type of a JSON list of categories, for the JSON reader. */
class CategoryListToken : TypeToken<List<ImageGraphicCategory>>()
