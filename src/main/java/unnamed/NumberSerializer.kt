package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/**
 * Panel numbers arrive as JSON numbers or as strings ("42", "7.5", ""). Whatever value comes is
 * kept as the JsonElement it was, so decoding never fails on the form; readers turn it into a
 * number with toIntSafe()/toDoubleSafe().
 */
object NumberSerializer : KSerializer<JsonElement> by JsonElement.serializer()
