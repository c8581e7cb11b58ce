package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** The fixed slots of the dashboard's exit dialog (icon, title, message). */
object DashboardDialogSlots {
    val icon: @Composable () -> Unit = {
        Icon(imageVector = PowerIcon.powerIcon, contentDescription = null, tint = ColorPalette.danger)
    }
    val title: @Composable () -> Unit = {
        Text(text = "Salir de la app", color = ColorPalette.textPrimary, fontWeight = FontWeight.Bold)
    }
    val text: @Composable () -> Unit = {
        Text(text = "¿Seguro que quieres salir?", color = ColorPalette.textSecondary)
    }
}
