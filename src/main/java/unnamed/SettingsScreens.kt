/*
 * Builds a settings screen for remote-controlled navigation in Compose, along with the profile
 * card, PIN dialog, confirmation dialog and list rows it is made from. SettingsScreen collects UI
 * state from a SettingsViewModel flow and turns user actions into view-model calls. Local
 * remembered flags decide which dialog is shown. The custom rows and buttons pair a focusable
 * target with an onPreviewKeyEvent handler that treats KeyUp of the centre or Enter key like a
 * click, so they respond to a remote as well as to touch. Each dialog flag is watched so that when
 * it drops from true to false, a FocusRequester sends focus back to the item that opened the
 * dialog.
 */
package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.ui.settings.SettingsViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Derives an expiry text and a coloured status label from the profile, then draws them below an
 * avatar initial, the name and the username.
 */
@Composable
fun ProfileCard(entity: ProfileEntity, onClick: () -> Unit) {
    val accent = ColorPalette.accent
    // expDate holds a unix timestamp in seconds; empty, "0" or "null" means no expiry
    val entityDate = entity.expDate
    // Converts seconds to milliseconds. A non-numeric value such as "abc" fails toLongOrNull and
    // falls back to 0L, which the next line treats as unlimited.
    val dateMillis = entityDate?.toLongOrNull()?.let { it * 1000 } ?: 0L
    // Any non-positive millisecond value also counts as unlimited, so "-5" (giving -5000) is shown
    // as Ilimitada, just like a blank value.
    val unlimited = entityDate.isNullOrBlank() || entityDate == "0" || entityDate == "null" || dateMillis <= 0L
    // Whole days remaining, from Long division by 86400000 ms per day, truncated toward zero. With
    // 3 days and 5 hours left this gives 3. A profile that expired 12 hours ago gives 0, not a
    // negative number, so it reads "0 días" until a full day has passed. Null when unlimited,
    // which is why every daysLeft test below also checks for null.
    val daysLeft = if (!unlimited) (dateMillis - System.currentTimeMillis()) / 86400000L else null
    // Uses the device's default locale with a short month name; unlimited profiles show Ilimitada
    // instead.
    val expText = if (unlimited) "Ilimitada"
    else SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(dateMillis))

    val st = entity.status
    // Matching ignores case and accepts the English and both Spanish spellings, so "ACTIVE",
    // "activa" and "Activo" all count as active.
    val active = st.equals("Active", true) || st.equals("Activa", true) || st.equals("Activo", true)
    // Branch order matters. For an active profile, an unlimited expiry wins first, then days left
    // pick the colour: 3 days gives "3 días" in red, 20 days gives "20 días" in amber, and 45 days
    // gives Activa in green. Non-active statuses are mapped by name, and any other non-blank
    // status is shown as-is in amber. Only a null or blank status falls through to the date-based
    // branches.
    val (statusLbl, statusColor) = when {
        active && unlimited -> "Activa" to ColorPalette.green
        active && daysLeft != null && daysLeft < 0L -> "Expirada" to ColorPalette.red
        active && daysLeft != null && daysLeft < 7L -> "$daysLeft días" to ColorPalette.red
        active && daysLeft != null && daysLeft < 30L -> "$daysLeft días" to ColorPalette.amber
        active -> "Activa" to ColorPalette.green
        st.equals("Banned", true) -> "Bloqueada" to ColorPalette.red
        st.equals("Expired", true) -> "Expirada" to ColorPalette.red
        st.equals("Disabled", true) -> "Inactiva" to ColorPalette.red
        !st.isNullOrBlank() -> st to ColorPalette.amber
        unlimited -> "Activa" to ColorPalette.green
        daysLeft != null && daysLeft < 0L -> "Expirada" to ColorPalette.red
        daysLeft != null -> "Activa" to ColorPalette.green
        else -> "Activa" to ColorPalette.green
    }

    Box(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.linearGradient(listOf(accent.copy(alpha = 0.18f), accent.copy(alpha = 0.05f), ColorPalette.surface)))
            .border(1.dp, Brush.linearGradient(listOf(accent.copy(alpha = 0.5f), accent.copy(alpha = 0.1f))), RoundedCornerShape(16.dp))
            .padding(18.dp)
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(54.dp).clip(CircleShape).background(ColorPalette.avatarBackground), contentAlignment = Alignment.Center) {
                    // The avatar shows the upper-cased first character of the name, or "?" when
                    // the name is empty.
                    Text(entity.name.firstOrNull()?.toString()?.uppercase() ?: "?", color = ColorPalette.avatarText, fontSize = 24.sp, fontWeight = FontWeight.Black)
                }
                Spacer(Modifier.width(14.dp))
                Column(Modifier.weight(1f)) {
                    Text("PERFIL ACTIVO", color = accent, fontSize = 9.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
                    Spacer(Modifier.height(2.dp))
                    Text(entity.name, color = ColorPalette.text, fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                    Spacer(Modifier.height(2.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Filled.Person, null, Modifier.size(11.dp), tint = ColorPalette.text_secondary)
                        Spacer(Modifier.width(4.dp))
                        Text(entity.username, color = ColorPalette.text_secondary, fontSize = 11.sp)
                    }
                }
            }
            Spacer(Modifier.height(14.dp))
            HorizontalDivider(thickness = 1.dp, color = ColorPalette.border)
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weights split the row's remaining width 1 to 1.4, giving the expiry text the
                // wider column.
                InfoRow("Estado", statusLbl, statusColor, Modifier.weight(1f))
                InfoDivider()
                // The expiry value is green only when the profile has no expiry date.
                InfoRow("Vence", expText, if (unlimited) ColorPalette.green else ColorPalette.text, Modifier.weight(1.4f))
            }
        }
    }
}

/**
 * Stacks an upper-cased caption over a value. The caller's modifier supplies the weight inside the
 * parent Row.
 */
@Composable
fun InfoRow(label: String, value: String, valueColor: Color, modifier: Modifier) {
    Column(modifier) {
        Text(label.uppercase(), color = ColorPalette.text_secondary, fontSize = 9.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.5.sp)
        Spacer(Modifier.height(3.dp))
        Text(value, color = valueColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Runs a two-stage flow. When a PIN exists, the user must first type one that equals the view
 * model's parentalPin; only then can a new PIN be entered twice. None of the callbacks close the
 * dialog themselves, so the caller must hide it after saving, disabling or dismissing.
 */
@Composable
fun PinDialog(hasPin: Boolean, onSave: (String) -> Unit, onDisable: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // The view model is resolved through viewModel() from the surrounding owner rather than passed
    // in, and is only read here to check the current PIN.
    val vm: SettingsViewModel = viewModel()
    // Without an existing PIN there is nothing to verify first
    var verified by remember { mutableStateOf(!hasPin) }
    var curPin by remember { mutableStateOf("") }
    var wrongPin by remember { mutableStateOf(false) }
    var newPin by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    // Saving needs exactly four characters typed identically twice. PinField does not cap the
    // length, so a five-digit entry simply keeps Guardar disabled.
    val canActivate = newPin.length == 4 && newPin == confirm
    // The mismatch warning waits until something is typed in the confirmation field, so an empty
    // confirmation shows no error.
    val mismatch = confirm.isNotEmpty() && newPin != confirm
    val firstFocus = remember { FocusRequester() }
    // Keyed on verified, so focus moves to the first field when the dialog opens and again when it
    // switches from checking the old PIN to entering a new one. runCatching swallows the exception
    // requestFocus throws if the requester is not attached yet.
    LaunchedEffect(verified) { runCatching { firstFocus.requestFocus() } }

    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.clip(RoundedCornerShape(20.dp)).background(ColorPalette.dialogBackground).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title follows the stage: asking for the current PIN, changing an existing one
            // after verification, or creating the first one.
            Text(
                if (!verified) "Ingresa tu PIN" else if (hasPin) "Cambiar PIN" else "Crea tu PIN",
                color = ColorPalette.text, fontSize = 18.sp, fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(16.dp))
            if (!verified) {
                // Any edit clears wrongPin, so the error message disappears as soon as the user
                // retypes.
                PinField(curPin, { curPin = it; wrongPin = false }, "PIN actual", wrongPin, Modifier.fillMaxWidth(), firstFocus)
                if (wrongPin) {
                    Spacer(Modifier.height(6.dp))
                    Text("PIN incorrecto", color = ColorPalette.red, fontSize = 12.sp)
                }
                Spacer(Modifier.height(16.dp))
                Row {
                    TextButton(onClick = onDismiss) { Text("Cancelar", color = ColorPalette.text) }
                    // On a match, the typed PIN is cleared and the dialog switches to the new-PIN
                    // stage. On a mismatch, only wrongPin is set and the text stays in place.
                    TextButton(onClick = { if (vm.parentalPin == curPin) { verified = true; curPin = "" } else wrongPin = true }) {
                        Text("Continuar", color = ColorPalette.accent)
                    }
                }
            } else {
                // Only this first field takes firstFocus, which the effect above targets after
                // verification.
                PinField(newPin, { newPin = it }, "PIN nuevo", modifier = Modifier.fillMaxWidth(), focusRequester = firstFocus)
                Spacer(Modifier.height(8.dp))
                PinField(confirm, { confirm = it }, "Confirmar PIN", mismatch, Modifier.fillMaxWidth())
                if (mismatch) {
                    Spacer(Modifier.height(6.dp))
                    Text("No coinciden", color = ColorPalette.red, fontSize = 12.sp)
                }
                Spacer(Modifier.height(16.dp))
                Row {
                    // Desactivar appears only when a PIN already exists, and therefore only after
                    // it has been verified.
                    if (hasPin) TextButton(onClick = onDisable) { Text("Desactivar", color = ColorPalette.red) }
                    TextButton(onClick = onDismiss) { Text("Cancelar", color = ColorPalette.text) }
                    // onSave receives the new PIN; the button stays disabled until canActivate
                    // holds.
                    TextButton(onClick = { onSave(newPin) }, enabled = canActivate) { Text("Guardar", color = ColorPalette.accent) }
                }
            }
        }
    }
}

/**
 * Uses a two-step focus model for remote navigation. While browsing, the outer Box holds focus.
 * Pressing the centre or Enter key, or clicking, switches to editing, which moves focus into the
 * inner TextField and shows the soft keyboard. When the TextField loses focus, editing ends and
 * the keyboard is hidden. A caller's focusRequester attaches to the outer Box, so requesting it
 * selects the field without opening the keyboard.
 */
@Composable
fun PinField(value: String, onValueChange: (String) -> Unit, label: String, isError: Boolean = false, modifier: Modifier, focusRequester: FocusRequester? = null) {
    var editing by remember { mutableStateOf(false) }
    var focused by remember { mutableStateOf(false) }
    val fieldFocus = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Also runs on first composition with editing false, so the keyboard is hidden when the field
    // first appears. When editing starts, focus is requested before the keyboard is shown.
    LaunchedEffect(editing) {
        if (editing) {
            runCatching { fieldFocus.requestFocus() }
            keyboard?.show()
        } else {
            keyboard?.hide()
        }
    }
    val startEditing: () -> Unit = { editing = true }
    val stopEditing: () -> Unit = { editing = false }
    // The external requester is placed ahead of focusable in the chain, so it binds to the Box's
    // own focus target.
    var boxModifier = modifier.height(64.dp)
    if (focusRequester != null) boxModifier = boxModifier.focusRequester(focusRequester)
    // The Box stops being focusable while editing, so focus stays in the TextField instead of
    // returning to the wrapper. The border is 1 dp at rest and 2 dp when focused or editing; red
    // from isError overrides the colour in every state.
    Box(
        boxModifier
            .onFocusChanged { focused = it.isFocused }
            .focusable(enabled = !editing)
            .onPreviewKeyEvent {
                // Only KeyUp is handled, and returning true consumes it; the matching KeyDown is
                // not consumed here. While editing, every key passes through untouched to the
                // TextField.
                if (!editing && it.type == KeyEventType.KeyUp && (it.key == Key.DirectionCenter || it.key == Key.Enter)) {
                    startEditing(); true
                } else false
            }
            .clip(RoundedCornerShape(12.dp))
            .border(
                if (!focused && !editing) 1.dp else 2.dp,
                if (isError) ColorPalette.red else if (!focused && !editing) ColorPalette.border else ColorPalette.accent,
                RoundedCornerShape(12.dp)
            )
            .clickable(onClick = startEditing)
    ) {
        // Input is masked and a number-password keyboard is requested, but every change goes to
        // onValueChange unfiltered, so length and digit rules are left to the caller. Losing focus
        // while editing ends the editing state.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().height(64.dp).focusRequester(fieldFocus)
                .onFocusChanged { if (!it.isFocused && editing) stopEditing() },
            textStyle = TextStyle(color = ColorPalette.text, fontSize = 18.sp, letterSpacing = 6.sp, textAlign = TextAlign.Center),
            label = { Text(label) },
            leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) },
            isError = isError,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = ColorPalette.text,
                unfocusedTextColor = ColorPalette.text,
                focusedContainerColor = ColorPalette.surface,
                unfocusedContainerColor = ColorPalette.surface.copy(alpha = 0.6f),
                cursorColor = ColorPalette.accent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedLabelColor = ColorPalette.accent,
                unfocusedLabelColor = ColorPalette.text_secondary
            )
        )
    }
}

/**
 * Shows a two-button alert whose icon and confirm label use the danger colour. Neither button nor
 * an outside dismissal hides it on its own, so onConfirm and onDismiss must clear the caller's
 * flag.
 */
@Composable
fun ConfirmDialog(vector: ImageVector, title: String, message: String, confirmText: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = confirmText, color = ColorPalette.danger, fontWeight = FontWeight.Bold)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "Cancelar", color = ColorPalette.text)
            }
        },
        icon = {
            Icon(imageVector = vector, contentDescription = null, tint = ColorPalette.danger)
        },
        title = {
            Text(text = title, color = ColorPalette.text, fontWeight = FontWeight.Bold)
        },
        text = {
            Text(text = message, color = ColorPalette.text_secondary)
        },
        shape = RoundedCornerShape(20.dp),
        containerColor = ColorPalette.dialogBackground
    )
}

/**
 * Draws a 3 by 14 dp accent bar, a small icon and the upper-cased, letter-spaced title in one row,
 * all in the accent colour.
 */
@Composable
fun SectionHeader(title: String, vector: ImageVector) =
    Row(verticalAlignment = Alignment.CenterVertically) { Box(Modifier.size(width = 3.dp, height = 14.dp).background(ColorPalette.accent)); Spacer(Modifier.width(8.dp)); Icon(vector, null, Modifier.size(13.dp), tint = ColorPalette.accent); Spacer(Modifier.width(6.dp)); Text(title.uppercase(), color = ColorPalette.accent, fontSize = 11.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp) }

/**
 * Draws a list row with a tinted icon tile, a title, an optional two-line subtitle and a trailing
 * slot. The row becomes focusable and clickable only when onClick is non-null; without it, the row
 * is display-only and has no focus target. The caller's modifier comes first in the chain, so a
 * focusRequester passed in binds to this row's focus target.
 */
@Composable
fun SettingsItem(
    vector: ImageVector,
    title: String,
    subtitle: String?,
    tint: Color = ColorPalette.accent,
    showChevron: Boolean = true,
    trailing: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    var focused by remember { mutableStateOf(false) }
    animateFloatAsState(if (focused) 1.01f else 1f, label = "s")
    // Background and border follow the focused flag set by onFocusChanged: a 1 dp muted border at
    // rest and a 2 dp accent border when focused.
    var rowModifier = modifier.fillMaxWidth().padding(bottom = 6.dp)
        .clip(RoundedCornerShape(12.dp))
        .background(if (focused) ColorPalette.accent.copy(alpha = 0.1f) else ColorPalette.surface.copy(alpha = 0.6f))
        .border(
            if (focused) 2.dp else 1.dp,
            if (focused) ColorPalette.accent else ColorPalette.border.copy(alpha = 0.6f),
            RoundedCornerShape(12.dp)
        )
        .onFocusChanged { focused = it.isFocused }
    // Because focusable comes after onFocusChanged, the observer sees this row's focus. The key
    // handler fires onClick on KeyUp of the centre or Enter key and consumes it, while touch input
    // goes through clickable.
    if (onClick != null) {
        rowModifier = rowModifier.focusable()
            .onPreviewKeyEvent {
                if (it.type == KeyEventType.KeyUp && (it.key == Key.DirectionCenter || it.key == Key.Enter)) {
                    onClick(); true
                } else false
            }
            .clickable(onClick = onClick)
    }
    // The inner padding comes after clickable and the border, so the whole padded area responds to
    // clicks and the border wraps the padding.
    Row(rowModifier.padding(horizontal = 14.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier.size(36.dp).clip(RoundedCornerShape(10.dp)).background(tint.copy(alpha = 0.15f))
                .border(1.dp, tint.copy(alpha = 0.3f), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) { Icon(vector, null, Modifier.size(17.dp), tint = tint) }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = ColorPalette.text, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            // A null subtitle skips both the text and its spacer; long subtitles are cut at two
            // lines.
            if (subtitle != null) {
                Spacer(Modifier.height(1.dp))
                Text(subtitle, color = ColorPalette.text_secondary, fontSize = 11.sp, lineHeight = 13.sp, maxLines = 2)
            }
        }
        // A trailing composable replaces the chevron, so showChevron has no effect when trailing
        // is given.
        if (trailing != null) trailing()
        else if (showChevron) Icon(Icons.Filled.ChevronRight, null, Modifier.size(18.dp), tint = ColorPalette.text_secondary)
    }
}

/**
 * Collects the view model's UI state and lays out a scrolling column: a header with a back button,
 * an optional profile card, then parental control, playback preference, data actions, the about
 * and update rows, and logout. Dialog visibility lives in the local flags confirmClear, pin and
 * confirmLogout, while the update dialog is driven by state.updateResult. Each flag is paired with
 * a FocusRequester so focus can return to the row that opened its dialog.
 */
@Composable
fun SettingsScreen(isVisible: Boolean, onBack: () -> Unit, onOpen: () -> Unit, model: SettingsViewModel = viewModel()) {
    val state by model.ui.collectAsState()
    var confirmClear by remember { mutableStateOf(false) }
    val clearFocus = remember { FocusRequester() }
    val logoutFocus = remember { FocusRequester() }
    val selectedItem = remember { mutableStateOf<Any?>(null) }
    var pin by remember { mutableStateOf(false) }
    var confirmLogout by remember { mutableStateOf(false) }
    val parentalFocus = remember { FocusRequester() }
    // Runs once on entry to put remote focus on the parental-control row. runCatching absorbs the
    // failure if that row's requester is not attached yet.
    LaunchedEffect(Unit) { runCatching { parentalFocus.requestFocus() } }

    Box(Modifier.fillMaxSize().background(ColorPalette.background)) {
        // A second full-size Box lays a diagonal gradient over the flat background colour.
        Box(Modifier.fillMaxSize().background(Brush.linearGradient(listOf(Color(0xFF12100A), ColorPalette.background, Color(0xFF0A0A0F)))))
        // safeDrawing insets keep content clear of system bars and cutouts, and vertical scrolling
        // lets the list grow past the screen height.
        Column(
            Modifier.fillMaxSize()
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                var backFocused by remember { mutableStateOf(false) }
                Box(
                    Modifier.size(40.dp)
                        .onFocusChanged { backFocused = it.isFocused }
                        .focusable()
                        .onPreviewKeyEvent {
                            // Like the other custom controls here, the back button fires on KeyUp
                            // of the centre or Enter key as well as on click.
                            if (it.type == KeyEventType.KeyUp && (it.key == Key.DirectionCenter || it.key == Key.Enter)) {
                                onBack(); true
                            } else false
                        }
                        .clip(CircleShape)
                        .background(if (backFocused) ColorPalette.secondaryAccent.copy(alpha = 0.25f) else ColorPalette.buttonBackground)
                        .border(
                            if (backFocused) 2.dp else 1.dp,
                            if (backFocused) ColorPalette.secondaryAccent else ColorPalette.secondaryAccent.copy(alpha = 0.3f),
                            CircleShape
                        )
                        .clickable(onClick = onBack),
                    contentAlignment = Alignment.Center
                ) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, Modifier.size(18.dp), tint = ColorPalette.secondaryAccent) }
                Spacer(Modifier.width(14.dp))
                Box(
                    Modifier.size(42.dp).clip(RoundedCornerShape(12.dp))
                        .background(Brush.linearGradient(listOf(ColorPalette.secondaryAccent.copy(alpha = 0.25f), ColorPalette.secondaryAccent.copy(alpha = 0.08f))))
                        .border(1.dp, ColorPalette.secondaryAccent.copy(alpha = 0.45f), RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) { Icon(Icons.Filled.Settings, null, Modifier.size(22.dp), tint = ColorPalette.secondaryAccent) }
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text("CONFIGURACIÓN", color = ColorPalette.secondaryAccent, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
                    Text("Ajustes", color = ColorPalette.titleText, fontSize = 22.sp, fontWeight = FontWeight.Black, letterSpacing = (-0.5).sp)
                }
            }
            Spacer(Modifier.height(20.dp))

            // The profile card appears only while the state holds a profile.
            state.profile?.let { profile ->
                ProfileCard(profile, onClick = { confirmLogout = true })
                Spacer(Modifier.height(16.dp))
            }

            // Cuenta
            SectionHeader("Cuenta", Icons.Filled.AccountCircle)
            Spacer(Modifier.height(8.dp))
            // The switch ignores the new checked value and only opens the PIN dialog. Its checked
            // state always comes from state.hasPin, so it flips only after the view model stores
            // or removes a PIN.
            SettingsItem(
                Icons.Filled.Lock, "Control parental",
                if (state.hasPin) "Activado · PIN configurado" else "Bloquear contenido para adultos",
                trailing = { Switch(checked = state.hasPin, onCheckedChange = { pin = true }) },
                onClick = { pin = true },
                modifier = Modifier.focusRequester(parentalFocus)
            )
            Spacer(Modifier.height(16.dp))

            // Reproducción
            SectionHeader("Reproducción", PlayCircleIcons.playCircleOutline())
            Spacer(Modifier.height(8.dp))
            val context = LocalContext.current
            // Read from private SharedPreferences (mode 0) once for this composition and defaults
            // to true when the key is missing. The remembered value does not pick up later writes
            // made elsewhere.
            var preferHevc by remember {
                mutableStateOf(context.getSharedPreferences("alfa_settings", 0).getBoolean("prefer_hevc_over_dv", true))
            }
            // Both the switch and a row click write the boolean with apply(), which persists
            // asynchronously. The row click flips the local value first, so the stored value
            // matches what is shown.
            SettingsItem(
                HdrIcon.hdr, "Modo de compatibilidad Dolby Vision",
                if (preferHevc) "Activado · recomendado para todos los dispositivos"
                else "Desactivado · solo si tu pantalla admite Dolby Vision",
                trailing = {
                    Switch(checked = preferHevc, onCheckedChange = {
                        preferHevc = it
                        context.getSharedPreferences("alfa_settings", 0).edit().putBoolean("prefer_hevc_over_dv", it).apply()
                    })
                },
                onClick = {
                    preferHevc = !preferHevc
                    context.getSharedPreferences("alfa_settings", 0).edit().putBoolean("prefer_hevc_over_dv", preferHevc).apply()
                }
            )
            Spacer(Modifier.height(16.dp))

            // Datos
            SectionHeader("Datos", Icons.Filled.Storage)
            Spacer(Modifier.height(8.dp))
            val refreshing = state.isRefreshing
            val refreshed = state.isContentRefreshed
            val refreshTrailing: (@Composable () -> Unit)? = if (refreshing) {
                { CircularProgressIndicator(Modifier.size(18.dp), color = ColorPalette.secondaryAccent, strokeWidth = 2.dp) }
            } else null
            // Arguments are positional: tint, showChevron, trailing and onClick follow the
            // subtitle. While refreshing, the row shows a spinner and has no onClick, so it cannot
            // be triggered again. Once refreshed, it shows a green check with no chevron and stays
            // clickable. When idle, it shows the refresh icon and a chevron.
            SettingsItem(
                if (refreshing) Icons.Filled.Refresh else if (refreshed) Icons.Filled.CheckCircle else Icons.Filled.Refresh,
                if (refreshing) "Actualizando contenido..." else if (refreshed) "¡Contenido actualizado!" else "Actualizar todo el contenido",
                if (refreshing) "Cargando canales, películas y series"
                else if (refreshed) "Live TV, películas y series listos" else "Recarga canales, películas y series",
                if (refreshed) ColorPalette.green else ColorPalette.secondaryAccent,
                !refreshing && !refreshed,
                refreshTrailing,
                if (!refreshing) { { model.refreshAllContent() } } else null
            )
            // This row only opens a confirmation; clearHistory runs from the dialog, and
            // clearFocus lets focus return here afterwards.
            SettingsItem(
                DeleteIcon.deleteIcon, "Limpiar historial", "Borra el historial de \"Continuar viendo\"", ColorPalette.danger,
                onClick = { confirmClear = true },
                modifier = Modifier.focusRequester(clearFocus)
            )
            Spacer(Modifier.height(16.dp))

            // Acerca de
            SectionHeader("Acerca de", Icons.Filled.Info)
            Spacer(Modifier.height(8.dp))
            // With no onClick, this row is display-only and cannot receive focus.
            SettingsItem(Icons.Filled.Info, "Versión de la app", "ALFA TV Lite · v1.4", showChevron = false)
            Spacer(Modifier.height(8.dp))
            val checking = state.isCheckingUpdate
            val result = state.updateResult
            // An Error result shows its own message as the subtitle. An Available result falls to
            // the default text while the update dialog below handles it.
            val updateSubtitle = when {
                checking -> "Consultando servidor..."
                result is UpdateResult.UpToDate -> "Estás en la última versión"
                result is UpdateResult.Error -> result.message
                else -> "Verifica si hay una nueva versión disponible"
            }
            val checkTrailing: (@Composable () -> Unit)? = if (checking) {
                { CircularProgressIndicator(Modifier.size(18.dp), color = ColorPalette.secondaryAccent, strokeWidth = 2.dp) }
            } else null
            // Follows the refresh row's positional pattern: while checking there is no chevron, a
            // spinner trails, and onClick is null.
            SettingsItem(
                SystemUpdateIcon.systemUpdate, "Buscar actualizaciones", updateSubtitle, ColorPalette.secondaryAccent,
                !checking, checkTrailing,
                if (!checking) { { model.checkForUpdate() } } else null
            )
            Spacer(Modifier.height(24.dp))

            // Both the key path and the click path only raise confirmLogout. logoutFocus returns
            // focus here when that confirmation closes.
            var logoutFocused by remember { mutableStateOf(false) }
            Box(
                Modifier.fillMaxWidth()
                    .focusRequester(logoutFocus)
                    .onFocusChanged { logoutFocused = it.isFocused }
                    .focusable()
                    .onPreviewKeyEvent {
                        if (it.type == KeyEventType.KeyUp && (it.key == Key.DirectionCenter || it.key == Key.Enter)) {
                            confirmLogout = true; true
                        } else false
                    }
                    .clip(RoundedCornerShape(14.dp))
                    .background(ColorPalette.danger.copy(alpha = if (logoutFocused) 0.22f else 0.12f))
                    .border(
                        if (logoutFocused) 2.dp else 1.dp,
                        ColorPalette.danger.copy(alpha = if (logoutFocused) 1f else 0.4f),
                        RoundedCornerShape(14.dp)
                    )
                    .clickable { confirmLogout = true }
                    .padding(16.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(PowerIcon.powerIcon, null, Modifier.size(22.dp), tint = ColorPalette.danger)
                    Spacer(Modifier.width(14.dp))
                    Column(Modifier.weight(1f)) {
                        Text("Cerrar sesión", color = ColorPalette.danger, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Text("Salir y eliminar perfil activo", color = ColorPalette.danger.copy(alpha = 0.7f), fontSize = 11.sp)
                    }
                }
            }
            Spacer(Modifier.height(40.dp))
        }
    }

    // Give focus back to the item that opened a dialog once it closes
    var wasConfirmClear by remember { mutableStateOf(confirmClear) }
    // Each of these effects compares the remembered previous flag with the new one and acts only
    // on a change from true to false. On first composition both are false and nothing happens.
    // Opening the dialog stores true, and closing it triggers the focus request.
    LaunchedEffect(confirmClear) {
        if (wasConfirmClear && !confirmClear) runCatching { clearFocus.requestFocus() }
        wasConfirmClear = confirmClear
    }
    // Uses the same transition check for the logout confirmation, returning focus to the logout
    // button.
    var wasConfirmLogout by remember { mutableStateOf(confirmLogout) }
    LaunchedEffect(confirmLogout) {
        if (wasConfirmLogout && !confirmLogout) runCatching { logoutFocus.requestFocus() }
        wasConfirmLogout = confirmLogout
    }

    // Confirming clears history and closes the dialog in one lambda; dismissing only lowers the
    // flag.
    if (confirmClear) ConfirmDialog(
        DeleteIcon.deleteIcon, "Limpiar historial",
        "Se borrarán todos los items de \"Continuar viendo\". Esta acción no se puede deshacer.", "Limpiar",
        { model.clearHistory(); confirmClear = false }, { confirmClear = false }
    )
    // Saving or disabling calls the view model and then closes the dialog, since the dialog itself
    // never changes pin.
    if (pin) PinDialog(
        state.hasPin,
        { newPin -> model.setParentalPin(newPin); pin = false },
        { model.disableParental(); pin = false },
        { pin = false }
    )
    // The update dialog has no local flag. It is shown whenever updateResult is Available, and
    // download, install and dismiss are all forwarded to the view model.
    val update = state.updateResult
    if (update is UpdateResult.Available) {
        UpdateDialog(update.info, state.downloadProgress, { model.downloadUpdate(update.info) }, { model.installUpdate() }, { model.dismissUpdateDialog() })
    }
    // Returns focus to the parental row after the PIN dialog closes, whether it was saved,
    // disabled or cancelled.
    var wasPin by remember { mutableStateOf(pin) }
    LaunchedEffect(pin) {
        if (wasPin && !pin) runCatching { parentalFocus.requestFocus() }
        wasPin = pin
    }
    // Confirming hands off to onOpen before clearing the flag; what logging out involves is left
    // to that callback.
    if (confirmLogout) ConfirmDialog(
        PowerIcon.powerIcon, "¿Cerrar sesión?",
        "Se cerrará tu sesión y volverás a la pantalla de inicio. Tus favoritos y el historial se conservarán.",
        "Cerrar sesión", { onOpen(); confirmLogout = false }, { confirmLogout = false }
    )
}

/**
 * Emits a 1 by 28 dp vertical line followed by a 20 dp spacer. Called inside a Row, both become
 * siblings between the two InfoRow columns.
 */
@Composable
fun InfoDivider() {
    Box(Modifier.width(1.dp).height(28.dp).background(ColorPalette.border).padding(horizontal = 10.dp))
    Spacer(Modifier.width(20.dp))
}
