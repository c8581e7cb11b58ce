/*
 * Turns loosely typed JSON fields into Kotlin values without throwing: a null element, an object
 * or an array falls back to the default, or to null for strings.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Quoted "12" and bare 12 both yield 12, while "12.5" fails toIntOrNull and yields the default.
 */
internal fun JsonElement?.toIntSafe(default: Int = 0): Int = runCatching {
    when (this) {
        is JsonPrimitive -> if (isString) content.toIntOrNull() ?: default else content.toIntOrNull() ?: default
        null -> default
        else -> default
    }
}.getOrDefault(default)

internal fun JsonElement?.toDoubleSafe(default: Double = 0.0): Double = runCatching {
    when (this) {
        is JsonPrimitive -> content.toDoubleOrNull() ?: default
        null -> default
        else -> default
    }
}.getOrDefault(default)

internal fun JsonElement?.toStringSafe(): String? = runCatching {
    when (this) {
        is JsonPrimitive -> this.contentOrNull
        else -> null
    }
}.getOrNull()
