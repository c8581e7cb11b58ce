/*
 * Renders a programme-guide panel for one channel: a header with an icon, the channel name and,
 * once loading ends, the programme count, then one of three bodies. While loading, a spinner
 * shows. An empty list shows a placeholder whose vector icon is built once and cached at module
 * level. Otherwise a height-capped lazy list shows a row for each programme. The current time is
 * read once per composition and passed to the row builder, which compares it with each programme's
 * start and stop seconds to highlight the one airing.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.velvavex.smarters.data.local.EpgCacheEntity as EpgProgramEntity
import unnamed.ColorPalette as AppPalette
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Declared on ColumnScope, so it can only be called from inside a Column's content.
 */
@Composable
private fun ColumnScope.ProgramGuideContent(
    loading  : Boolean,
    programs : List<EpgProgramEntity>,
    channelName: String
) {
    val accent = AppPalette.accent
    val textPrimary = AppPalette.textPrimary
    val textSecondary = AppPalette.textSecondary

    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {

        // Header con icono + título + contador
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon badge is a 38 dp rounded square with a faint accent fill and a stronger
            // accent border, both using the same 10 dp corner shape.
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(accent.copy(alpha = .18f))
                    .border(1.dp, accent.copy(alpha = .4f), RoundedCornerShape(10.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(EpgIcon.imageVector(), null, Modifier.size(20.dp), tint = accent)
            }
            Spacer(Modifier.width(12.dp))
            // The weight lets the title column take all width the badge and counter leave, which
            // pushes the count to the right edge; the channel name is cut to one line.
            Column(modifier = Modifier.weight(1f)) {
                Text("GUÍA DE PROGRAMACIÓN",
                    color = accent, fontSize = 9.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
                Text(channelName,
                    color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1)
            }
            // The count is shown only after loading, so a list that is still empty mid-load never
            // reads as zero.
            if (!loading) {
                Text("${programs.size}",
                    color = accent, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }

        Spacer(Modifier.height(12.dp))

        // Branch order matters: loading is tested first, so an empty list during loading shows the
        // spinner, not the no-guide message.
        when {
            loading -> Box(
                modifier = Modifier.fillMaxWidth().height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(
                        color = accent, strokeWidth = 2.5.dp, modifier = Modifier.size(28.dp)
                    )
                    Spacer(Modifier.height(10.dp))
                    Text("Cargando programación...",
                        color = textSecondary, fontSize = 11.sp)
                }
            }

            // Reached only when loading is false and the list has no entries.
            programs.isEmpty() -> Box(
                modifier = Modifier.fillMaxWidth().height(180.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(eventBusyIcon(),
                        null, Modifier.size(36.dp), tint = textSecondary)
                    Spacer(Modifier.height(10.dp))
                    Text("Sin guía disponible",
                        color = textPrimary, fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(2.dp))
                    Text("Este canal no tiene programación asociada",
                        color = textSecondary, fontSize = 10.sp)
                }
            }

            else -> {
                // Seconds, to match the programme timestamps (they are multiplied by 1000 before
                // formatting). Read once here, so the highlight moves only when this composable
                // recomposes.
                val nowSeconds = System.currentTimeMillis() / 1000L
                // Height is capped at 460 dp; longer guides scroll inside the list, with 6 dp
                // between rows.
                LazyColumn(
                    modifier = Modifier.heightIn(max = 460.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    programItems(programs, nowSeconds)
                }
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}

// Caché a nivel de módulo para EventBusy
private var _cachedEventBusyIcon: ImageVector? = null
/**
 * Lazy cache: the first call builds the vector and stores it through also, and later calls return
 * the stored instance without rebuilding.
 */
private fun eventBusyIcon(): ImageVector {
    _cachedEventBusyIcon?.let { return it }
    // A 24 dp icon over a 24-unit viewport, filled in black with no stroke; the Icon call site
    // applies its own tint colour.
    return ImageVector.Builder("Filled.EventBusy",
        defaultWidth  = 24.dp, defaultHeight = 24.dp,
        viewportWidth = 24f,   viewportHeight = 24f
    ).addPath(
        pathData = PathBuilder().apply {
            moveTo(9.31f, 17f); lineToRelative(2.44f, -2.44f); lineTo(14.19f, 17f); lineToRelative(1.06f, -1.06f)
            lineToRelative(-2.44f, -2.44f); lineToRelative(2.44f, -2.44f); lineTo(14.19f, 10f); lineToRelative(-2.44f, 2.44f)
            lineTo(9.31f, 10f); lineToRelative(-1.06f, 1.06f); lineToRelative(2.44f, 2.44f)
            lineToRelative(-2.44f, 2.44f); lineTo(9.31f, 17f); close()
            moveTo(19f, 3f); horizontalLineToRelative(-1f); lineTo(18f, 1f); horizontalLineToRelative(-2f)
            verticalLineToRelative(2f); lineTo(8f, 3f); lineTo(8f, 1f); lineTo(6f, 1f)
            verticalLineToRelative(2f); lineTo(5f, 3f)
            curveToRelative(-1.11f, 0f, -1.99f, 0.9f, -1.99f, 2f); lineTo(3f, 19f)
            curveToRelative(0f, 1.1f, 0.89f, 2f, 2f, 2f); horizontalLineToRelative(14f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); lineTo(21f, 5f)
            curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f); close()
            moveTo(19f, 19f); lineTo(5f, 19f); lineTo(5f, 8f); horizontalLineToRelative(14f); verticalLineToRelative(11f); close()
        }.nodes,
        fill = SolidColor(Color.Black),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 1f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Bevel,
        strokeLineMiter = 1f
    ).build().also { _cachedEventBusyIcon = it }
}

/** One row per programme (start time and title); the one airing at [nowSeconds] is highlighted. */
private fun LazyListScope.programItems(programs: List<EpgProgramEntity>, nowSeconds: Long) {
    // A programme counts as current when its start is at or before now and its stop is after now.
    // For example, start 1000 and stop 1600 give current at now 1000 and at 1599, but not at 1600,
    // so back-to-back programmes never both highlight.
    items(programs) { program ->
        val current = program.startTimestamp <= nowSeconds && nowSeconds < program.stopTimestamp
        Row(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(if (current) AppPalette.accent.copy(alpha = .15f) else Color.Transparent)
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The start time is converted from seconds to milliseconds and formatted as 24-hour
            // HH:mm. A new formatter is created for each row and uses the device's default time
            // zone, so 3600 s prints 01:00 only in UTC.
            Text(SimpleDateFormat("HH:mm", Locale.US).format(Date(program.startTimestamp * 1000L)),
                color = if (current) AppPalette.accent else AppPalette.textSecondary, fontSize = 11.sp,
                fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(10.dp))
            // Titles are held to one line, so every row has the same height whatever the title
            // length.
            Text(program.title, color = AppPalette.textPrimary, fontSize = 12.sp, maxLines = 1)
        }
    }
}
