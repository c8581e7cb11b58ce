/*
 * Shows the placeholder for an empty downloads list: a fixed heading and a muted line whose text
 * depends only on whether an account is active.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Empty state of the downloads list. [hasSession] false means there is no active account, so
 * nothing can be listed.
 */
@Composable
fun EmptyDownloads(hasSession: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The heading is the same in both cases.
        Text("Sin descargas", color = ColorPalette.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // With a session the line tells the user how to fill the list; without one it only reports
        // that no session is active.
        Text(
            if (hasSession) "Descarga películas o episodios para verlos sin conexión." else "No hay sesión activa",
            color = ColorPalette.textMuted,
            fontSize = 13.sp
        )
    }
}
