package json

import com.google.gson.Gson
import java.lang.reflect.Type

/** Reads JSON into the app's models. */
class JsonConverter(private val gson: Gson = Gson()) {
    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)
}
