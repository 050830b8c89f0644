package app.json

import com.google.gson.Gson

/** Gson with the class first: fromJson(Class, text). */
class JsonParser {
    private val gson = Gson()

    fun <T> fromJson(type: Class<T>, json: String): T? = gson.fromJson(json, type)

    fun toJson(value: Any): String = gson.toJson(value)
}
