package app.media.editor

/** Reads one remote config as JSON into [type]; null when unset or malformed. */
object ReadConfigUseCase {
    @JvmStatic
    fun <T> read(key: String, type: Class<T>): T? = RemoveObjectConfigs.read(key, type)
}
