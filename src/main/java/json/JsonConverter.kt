package json

import com.google.gson.Gson

/** Reads the app's JSON files (Gson, keys are the field names). */
class JsonConverter {
    private val gson = Gson()

    fun fromJson(type: Class<*>, json: String): Any = gson.fromJson(json, type)

    fun toJson(value: Any?): String = gson.toJson(value)
}
