package app.util

import com.google.gson.Gson

/**
 * Gson wrapper for the reading/cache JSON files.
 */
class JsonParser {
    private val gson = Gson()

    fun toJson(value: Any): String = gson.toJson(value)

    fun fromJson(cls: Class<*>, json: String): Any = gson.fromJson(json, cls)
}
