package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.nio.charset.Charset
import java.util.regex.Pattern

    @Composable
fun showIconButton(icon:ImageVector, contentDescription:String?, onClick:()->Unit) {
        var focused by remember { mutableStateOf(false) }
        val bg = if (focused) {
            AccentColor.copy(alpha = 0.25f)
        } else {
            Color.Black.copy(alpha = 0.5f)
        }
        // Clip comes before background so the fill follows the rounded shape.
        Box(modifier = Modifier
            .size(40.dp)
            .onFocusChanged { focused = it.isFocused }
            .focusable()
            // DPad center / Enter released triggers the click
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                    // Only the key release fires the click, so one press gives one call. Returning
                    // true consumes the key so it goes no further down the modifier chain.
                    onClick()
                    true
                } else {
                    false
                }
            }
            .clip(RoundedShape2.shape())
            .background(bg)
            .border(if (focused) 2.dp else 1.dp, if (focused) AccentColor else ContentColor.copy(alpha = 0.15f), RoundedShape2.shape())
            .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            IconHelper.icon(imageVector = icon, contentDescription = contentDescription, modifier = Modifier.size(18.dp), tint = if (focused) AccentColor else ContentColor)
        }
    }

    @Composable
fun showOptionRow(title:String, subtitle:String?, selected:Boolean, onClick:()->Unit) {
        var focused by remember { mutableStateOf(false) }
        val focusBrush = if (selected) {
            Brush.horizontalGradient(listOf(AccentColor.copy(alpha = 0.18f), AccentColor.copy(alpha = 0.05f)))
        } else {
            // Both stops use the same color, so an unselected row gets a flat fill.
            Brush.horizontalGradient(listOf(SurfaceColor, SurfaceColor))
        }
        Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focused = it.isFocused }
                    .focusable()
                    // DPad center / Enter released triggers the click
                    .onPreviewKeyEvent { event ->
                        if (event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                            // Same key handling as the icon button: one call per release, and the
                            // key is consumed.
                            onClick()
                            true
                        } else {
                            false
                        }
                    }
                    .clip(RoundedCornerShape(12.dp))
                    .background(focusBrush)
                    .border(
                        if (focused) 2.dp else 1.dp,
                        if (focused) AccentColor else if (selected) AccentColor.copy(alpha = 0.5f) else BorderColor,
                        RoundedCornerShape(12.dp)
                    )
                    .clickable { onClick() }
                    .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // selection circle, filled with a check mark when selected
            Box(
                modifier = Modifier
                        .size(20.dp)
                        .clip(RoundedShape2.shape())
                        .background(if (selected) AccentColor else Color.Transparent)
                        .border(1.5.dp, if (selected) AccentColor else MutedColor, RoundedShape2.shape()),
                contentAlignment = Alignment.Center
            ) {
                if (selected) {
                    IconHelper.icon(
                        imageVector = CheckIcon2.cachedIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = OnAccentColor
                    )
                }
            }
            Spacer(modifier = Modifier.width(14.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, color = if (selected) AccentColor else ContentColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                // A null, empty or whitespace-only subtitle shows no second line.
                subtitle?.takeIf { it.isNotBlank() }?.let {
                    Text(text = it.uppercase(), color = MutedColor, fontSize = 10.sp, letterSpacing = 1.sp)
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
fun showTrackSheet(title:String, icon:ImageVector, tracks:List<String>, resetVisible:Boolean = false, onSelect:(Int)->Unit, onResetAuto:()->Unit = {}, onClose:()->Unit) {
        // An empty dragHandle removes the default handle. Dismissing the sheet calls onClose.
        ModalBottomSheet(
            onDismissRequest = onClose,
            containerColor = SheetBackgroundColor,
            dragHandle = {}
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // sheet heading with icon and title
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconHelper.icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = AccentColor)
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(text = title, modifier = Modifier.weight(1f), color = ContentColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    if (resetVisible) {
                        // The reset button reuses the sheet icon, and the title serves as its
                        // content description.
                        showIconButton(icon = icon, contentDescription = title, onClick = onResetAuto)
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // onSelect gets the track's position in the list. Every row is drawn unselected.
                tracks.forEachIndexed { index, name ->
                    showOptionRow(title = name, subtitle = null, selected = false, onClick = { onSelect(index) })
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }

fun nextRetryDelay(lastErrorAt:MutableLongState, repeatCount: MutableIntState): Long {
    // the delay grows while calls repeat within 400 ms of each other
    val now = System.currentTimeMillis()
    // A gap of 400 ms or more since the previous call resets the count to 0. On the first call,
    // whatever lastErrorAt holds decides whether the count starts from 0.
    if (now - lastErrorAt.longValue < 400L) {
        repeatCount.intValue = repeatCount.intValue + 1
    } else {
        repeatCount.intValue = 0
    }
    // The timestamp is stored on every call, so the 400 ms window is measured from the previous
    // call, not from the first one.
    lastErrorAt.longValue = now
    // Calls 300 ms apart give counts 0, 1, 2, 3, 4, which return 10 s, 10 s, 30 s, 30 s and 60 s.
    // From the eighth repeat on, the delay stays at 120 s.
    return when {
        repeatCount.intValue >= 8 -> 120_000L
        repeatCount.intValue >= 4 -> 60_000L
        repeatCount.intValue >= 2 -> 30_000L
        else -> 10_000L
    }
}

fun decodeBase64(encoded: String): String {
    return try {
        // Input that fails to decode is handed back unchanged. A plain string that happens to be
        // valid Base64 is still decoded.
        String(android.util.Base64.decode(encoded, android.util.Base64.DEFAULT), Charset.forName("UTF-8"))
    } catch (_: Throwable) {
        encoded
    }
}

/**
 * Devuelve un nombre de idioma legible para una etiqueta de pista. Si no puede determinar un idioma,
 * retorna el título, el código en mayúsculas o un fallback proporcionado.
 */
fun resolveTrackLabel(rawTitle: String?, rawLang: String?, fallback: String): String {
    // 1) si rawLang o rawTitle es un idioma conocido, mapear a nombre legible
    languageNameFromCode(rawLang)?.let { return it }
    // The language code is checked before the title, so a recognised code wins over any title
    // text.
    languageNameFromCode(rawTitle)?.let { return it }
    // 2) si rawTitle no está vacío ni es un nombre genérico (audio, track, pista, stream), lo usamos
    rawTitle?.trim()?.takeIf { it.isNotEmpty() }?.let { title ->
        if (!Pattern.compile("(?i)(audio|track|pista|stream)\\s*\\d*").matcher(title).matches()) return title
    }
    // 3) si no, rawLang en mayúsculas salvo "und"
    rawLang?.trim()?.takeIf { it.isNotEmpty() }?.let { lang ->
        val lower = lang.lowercase()
        // Only "und" is excluded at this step, in any letter case. The code is returned trimmed
        // and upper-cased, for example "unk" becomes "UNK".
        if (lower != "und") return lang.uppercase()
    }
    // Reached when both inputs are null or blank, or when the title is generic and the code is
    // missing or "und".
    return fallback
}

fun languageNameFromCode(code: String?): String? {
    if (code.isNullOrBlank()) return null
    // Underscores become hyphens and outer hyphens are dropped, so "PT_BR" becomes "pt-br". Only
    // exact keys match below, so "en-us" returns null.
    val key = code.trim().lowercase().replace('_', '-').trim('-')
            // A code made only of hyphens ends up empty here and returns null.
            if (key.isEmpty() || key == "und" || key == "unk") return null
    return when (key) {
        // ISO 639 codes and language names
        "es", "spa", "spanish", "castellano", "latino", "esp" -> "Español"
        "en", "eng", "english", "ing" -> "Inglés"
        "fr", "fre", "fra", "french" -> "Francés"
        "de", "ger", "deu", "german" -> "Alemán"
        "it", "ita", "italian" -> "Italiano"
        "pt", "por", "portuguese", "pt-br" -> "Portugués"
        "ca", "cat" -> "Catalán"
        "eu", "baq", "eus" -> "Euskera"
        "gl", "glg" -> "Gallego"
        "ru", "rus", "russian" -> "Ruso"
        "zh", "chi", "zho", "chinese" -> "Chino"
        "ja", "jpn", "japanese" -> "Japonés"
        "ko", "kor", "korean" -> "Coreano"
        "ar", "ara", "arabic" -> "Árabe"
        "hi", "hin", "hindi" -> "Hindi"
        "nl", "dut", "nld", "dutch" -> "Neerlandés"
        else -> null
    }
}
