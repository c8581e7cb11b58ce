/*
 * Draws the login screen from the state that LoginViewModel exposes and offers two layouts: a
 * touch form with editable text fields, and a form for remote-control input whose fields are
 * focusable boxes that open an entry dialog. LoginScreen collects the state, owns the
 * password-visibility flag shared by both layouts, and calls onLoginSuccess once the state reports
 * success. Both layouts send edits through onUser and onPass and submit through login(). Their
 * submit controls are inactive while loading or while either field is blank. In the remote layout,
 * focus requesters and a remembered index record the last focused control, so focus returns to it
 * when the dialog closes.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velvavex.smarters.ui.auth.LoginViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Lock

/** Leading icons of the user and password fields. */
private val UserIcon: ImageVector get() = Icons.Filled.AccountCircle
private val PasswordIcon: ImageVector get() = Icons.Filled.Lock

/**
 * Entry composable. useCredentialsForm picks the remote layout when true and the touch layout
 * otherwise. The default loginViewModel comes from viewModel(), which returns the instance already
 * held by the current ViewModelStoreOwner, so the state survives recomposition.
 */
@Composable
fun LoginScreen(
    useCredentialsForm: Boolean,
    onLoginSuccess: () -> Unit,
    loginViewModel: LoginViewModel = viewModel()
) {
    // collectAsState recomposes this screen, and both forms below it, on every new state emission.
    val loginState by loginViewModel.state.collectAsState()
    // The visibility flag is kept here rather than inside each form, so both layouts read and
    // toggle the same value. It uses plain remember, so it resets to hidden whenever LoginScreen
    // leaves composition.
    var passwordVisible by remember { mutableStateOf(false) }

    // Keyed on loginSuccess, so the effect runs again only when that value changes, not on every
    // recomposition. Only a value equal to true calls onLoginSuccess; false does nothing, and so
    // does null if the type allows it.
    LaunchedEffect(loginState.loginSuccess) {
        if (loginState.loginSuccess == true) onLoginSuccess()
    }

    // Children of this Box draw in order: base colour, vertical gradient, top glow, then the form
    // on top. safeDrawingPadding keeps all of them clear of system bars and cutouts.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Background)
            .safeDrawingPadding()
    ) {
        // Background gradient
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFF12100A),
                            ColorPalette.Background,
                            Color(0xFF0A0A0F)
                        )
                    )
                )
        )

        // Accent glow at the top
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(x = 0.dp, y = (-40).dp)
                .size(if (useCredentialsForm) 260.dp else 360.dp)
                .clip(CircleShape)
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            ColorPalette.Accent.copy(alpha = 0.12f),
                            ColorPalette.Accent.copy(alpha = 0.03f),
                            Color.Transparent
                        )
                    )
                )
        )

        // Both branches are BoxScope extensions, so they can centre themselves in this Box with
        // align. The glow above is 260dp for the remote form and 360dp otherwise.
        if (useCredentialsForm) {
            CredentialsForm(loginState, loginViewModel, passwordVisible, { passwordVisible = !passwordVisible })
        } else {
            LoginContent(
                state = loginState,
                viewModel = loginViewModel,
                passwordVisible = passwordVisible,
                onTogglePassword = { passwordVisible = !passwordVisible }
            )
        }
    }
}

/**
 * Touch and keyboard form. The column is centred, capped at 420dp wide and scrollable, so the
 * fields and button can still be reached when the on-screen keyboard takes height. The fields are
 * controlled: what they show always comes back from state, not from local text.
 */
@Composable
fun BoxScope.LoginContent(state: LoginState, viewModel: LoginViewModel, passwordVisible: Boolean, onTogglePassword: () -> Unit) {

    // Scrollable content
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .widthIn(max = 420.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Logo
        AppLogo(72.dp, null)
        Spacer(modifier = Modifier.height(12.dp))

        Text(
            "ALFA TV",
            color = ColorPalette.TextPrimary,
            fontSize = 26.sp,
            fontWeight = FontWeight.Black,
            letterSpacing = 4.sp
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            "LITE",
            color = ColorPalette.Accent,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 5.sp
        )
        
        // Each keystroke in the user field goes to onUser, and the field then shows whatever
        // state.username holds, so the view model's stored value is what the user sees.
        // ImeAction.Next has no custom handler, so the default action moves focus to the next
        // field.
        Spacer(modifier = Modifier.height(24.dp))

        // Form fields
        OutlinedTextField(
            value = state.username,
            onValueChange = { viewModel.onUser(it) },
            label = { Text("Usuario o email", color = ColorPalette.TextSecondary) },
            leadingIcon = { Icon(UserIcon, null, tint = ColorPalette.TextSecondary) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ColorPalette.Accent,
                unfocusedBorderColor = ColorPalette.Border,
                cursorColor = ColorPalette.Accent,
                focusedTextColor = ColorPalette.TextPrimary,
                unfocusedTextColor = ColorPalette.TextPrimary,
                focusedLabelColor = ColorPalette.Accent,
                unfocusedLabelColor = ColorPalette.TextSecondary,
            ),
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The password transformation only changes how the text is drawn; state.password and the
        // text passed to onPass stay plain. The keyboard's Done action calls login() directly,
        // just as the button does.
        OutlinedTextField(
            value = state.password,
            onValueChange = { viewModel.onPass(it) },
            label = { Text("Contraseña", color = ColorPalette.TextSecondary) },
            leadingIcon = { Icon(PasswordIcon, null, tint = ColorPalette.TextSecondary) },
            trailingIcon = {
                TextButton(onClick = onTogglePassword) {
                    // The label names the action a tap will take: OCULTAR while the text is shown,
                    // VER while it is masked.
                    Text(
                        if (passwordVisible) "OCULTAR" else "VER",
                        color = ColorPalette.Accent,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            },
            singleLine = true,
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { viewModel.login() }),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ColorPalette.Accent,
                unfocusedBorderColor = ColorPalette.Border,
                cursorColor = ColorPalette.Accent,
                focusedTextColor = ColorPalette.TextPrimary,
                unfocusedTextColor = ColorPalette.TextPrimary,
                focusedLabelColor = ColorPalette.Accent,
                unfocusedLabelColor = ColorPalette.TextSecondary,
            ),
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier.fillMaxWidth()
        )

        // The banner and its top spacer sit inside let, so a null error leaves no gap in the
        // layout. The message text is shown as given.
        state.error?.let { msg ->
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(ColorPalette.Error.copy(alpha = 0.12f))
                    .border(1.dp, ColorPalette.Error.copy(alpha = 0.4f), RoundedCornerShape(10.dp))
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(ErrorIcon, null, Modifier.size(14.dp), ColorPalette.Error)
                Spacer(modifier = Modifier.width(6.dp))
                Text(msg, color = ColorPalette.Error, fontSize = 11.sp)
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // The button is enabled only when not loading and both fields contain a non-whitespace
        // character. For example, user "ana" with password "   " gives isNotBlank false, so the
        // button stays disabled.
        Button(
            onClick = { viewModel.login() },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPalette.Accent,
                contentColor = ColorPalette.Background,
                disabledContainerColor = ColorPalette.Border,
                disabledContentColor = ColorPalette.TextSecondary,
            ),
            enabled = !state.isLoading && state.username.isNotBlank() && state.password.isNotBlank()
        ) {
            // While loading, the label reads CONECTANDO..., and the enabled rule above keeps the
            // button disabled, so a second tap cannot submit again.
            if (state.isLoading) Text("CONECTANDO...") else Text("INGRESAR")
        }

    }
}



/**
 * Read-only field for D-pad navigation. It shows value as plain text and cannot be edited in
 * place. OK, Enter or a click calls onClick, which the caller uses to open an entry dialog, and
 * gaining focus calls onFocus. An optional side button appears to the right of the field.
 */
@Composable
fun LoginTextField(
    label: String,
    value: String,
    icon: ImageVector,
    focusRequester: FocusRequester,
    onFocus: () -> Unit,
    onClick: () -> Unit,
    extraAction: String? = null,
    onExtraAction: (() -> Unit)? = null
) {
    // isFocused drives the label colour and the field's background and border width.
    // isActionFocused does the same for the side button, independently.
    var isFocused by remember { mutableStateOf(false) }
    var isActionFocused by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = label,
            modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
            color = if (isFocused) ColorPalette.Accent else ColorPalette.TextSecondary,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.5.sp
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The order of modifiers matters. focusRequester is placed before onFocusChanged and
            // focusable so the requester and the observer attach to this focus target. clip comes
            // before background, border and clickable, so all three follow the rounded shape. The
            // key handler consumes only KeyDown of DirectionCenter or Enter by returning true, and
            // every other event, including KeyUp, passes on.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        isFocused = it.isFocused
                        // Only gaining focus is reported, so the parent records the last control
                        // that held focus, not the last one that lost it.
                        if (it.isFocused) onFocus()
                    }
                    .focusable()
                    // OK / Enter opens the field
                    .onPreviewKeyEvent { event ->
                        if (event.type == KeyEventType.KeyDown &&
                            (event.key == Key.DirectionCenter || event.key == Key.Enter)
                        ) {
                            onClick()
                            true
                        } else false
                    }
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        if (isFocused) ColorPalette.FieldBackground
                        else ColorPalette.FieldBackground.copy(alpha = 0.6f)
                    )
                    .border(
                        width = if (isFocused) 3.dp else 1.dp,
                        color = if (isFocused) ColorPalette.Accent else ColorPalette.Border,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clickable(onClick = onClick)
                    .padding(horizontal = 14.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(icon, null, Modifier.size(16.dp), ColorPalette.Accent)
                Spacer(modifier = Modifier.width(10.dp))
                // An empty value shows a hint in the hint colour. The password caller passes a
                // masked string, so its hint also depends only on the length.
                Text(
                    text = if (value.isEmpty()) "Pulsa OK para escribir" else value,
                    color = if (value.isEmpty()) ColorPalette.TextHint else ColorPalette.TextPrimary,
                    fontSize = 14.sp,
                    maxLines = 1
                )
            }
            // The side button renders only when both the label and the callback are non-null. A
            // label with no callback draws nothing.
            if (extraAction != null && onExtraAction != null) {
                Spacer(modifier = Modifier.width(8.dp))
                // The side button is a separate focus target with its own key handler, so a D-pad
                // press can move to it from the field. OK or Enter runs onExtraAction without
                // touching the field's onClick.
                Box(
                    modifier = Modifier
                        .height(50.dp)
                        .widthIn(min = 88.dp)
                        .onFocusChanged { isActionFocused = it.isFocused }
                        .focusable()
                        .onPreviewKeyEvent { event ->
                            if (event.type == KeyEventType.KeyDown &&
                                (event.key == Key.DirectionCenter || event.key == Key.Enter)
                            ) {
                                onExtraAction()
                                true
                            } else false
                        }
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (isActionFocused) ColorPalette.Accent
                            else ColorPalette.FieldBackground.copy(alpha = 0.6f)
                        )
                        .border(
                            width = if (isActionFocused) 3.dp else 1.dp,
                            color = if (isActionFocused) ColorPalette.TextPrimary else ColorPalette.Border,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clickable(onClick = onExtraAction)
                        .padding(horizontal = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = extraAction,
                        color = if (isActionFocused) ColorPalette.Background else ColorPalette.Accent,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Remote-control form on a fixed 500dp card. Choosing a field sets focusedField to "user" or
 * "pass", which shows TextInputDialog below the card. Closing the dialog sets focusedField back to
 * null, and that change refocuses the control recorded in focusedIndex.
 */
@Composable
fun BoxScope.CredentialsForm(
    state: LoginState,
    viewModel: LoginViewModel,
    passwordVisible: Boolean,
    onTogglePassword: () -> Unit
) {
    val emailFocusRequester = remember { FocusRequester() }
    val passFocusRequester = remember { FocusRequester() }
    val loginFocusRequester = remember { FocusRequester() }

    // focusedField is null while no dialog is open; "user" or "pass" decides which value the
    // dialog edits. focusedIndex is 0 for the user field, 1 for the password field and 2 for the
    // login button, and each control's focus callback sets it.
    var focusedField by remember { mutableStateOf<String?>(null) }
    var focusedIndex by remember { mutableIntStateOf(0) }

    // On first composition, focus goes to the user field so the D-pad has a starting point.
    LaunchedEffect(Unit) {
        emailFocusRequester.requestFocus()
    }

    // Give focus back to the last focused control once the input dialog is closed
    LaunchedEffect(focusedField) {
        // Keyed on focusedField, so this runs on every change but acts only when the value becomes
        // null. It also runs on first composition with null and index 0, which requests the user
        // field again. Example: focus is on the password field (index 1), OK sets "pass" and opens
        // the dialog, and closing it gives null, so passFocusRequester takes focus.
        if (focusedField == null) {
            when (focusedIndex) {
                0 -> emailFocusRequester.requestFocus()
                1 -> passFocusRequester.requestFocus()
                else -> loginFocusRequester.requestFocus()
            }
        }
    }

    val email = state.username
    val password = state.password
    // Same rule as the touch button: not loading and both values non-blank. It gates the key
    // handler, clickable and the button styling below.
    val isFormValid = !state.isLoading && email.isNotBlank() && password.isNotBlank()
    // Tracks focus on the login box so its background, border and text colour can change.
    var isSubmitFocused by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .width(500.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(ColorPalette.Surface.copy(alpha = 0.9f))
            .border(
                1.dp,
                Brush.linearGradient(
                    listOf(ColorPalette.Accent.copy(alpha = 0.4f), Color.Transparent)
                ),
                RoundedCornerShape(20.dp)
            )
            .padding(28.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Logo
        AppLogo(72.dp, null)
        Spacer(modifier = Modifier.height(4.dp))
        Text("Ingresa tus credenciales", color = ColorPalette.TextSecondary, fontSize = 11.sp)

        Spacer(modifier = Modifier.height(20.dp))

        // Username field
        LoginTextField(
            label = "USUARIO",
            value = state.username,
            icon = UserIcon,
            focusRequester = emailFocusRequester,
            onFocus = { focusedIndex = 0 },
            onClick = { focusedField = "user" }
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Password field
        val displayPass = if (passwordVisible) state.password else "•".repeat(state.password.length)
        // The masked text has one bullet per character, so "abc" is shown as "•••" and the length
        // stays visible. The field receives only this display string.
        LoginTextField(
            label = "CONTRASEÑA",
            value = displayPass,
            icon = PasswordIcon,
            focusRequester = passFocusRequester,
            onFocus = { focusedIndex = 1 },
            onClick = { focusedField = "pass" },
            extraAction = if (passwordVisible) "OCULTAR" else "VER",
            onExtraAction = onTogglePassword
        )

        // Same banner as in the touch form. With a null error, neither the spacer nor the row is
        // composed.
        state.error?.let { msg ->
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(ColorPalette.Error.copy(alpha = 0.12f))
                    .border(1.dp, ColorPalette.Error.copy(alpha = 0.4f), RoundedCornerShape(10.dp))
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(ErrorIcon, null, Modifier.size(14.dp), ColorPalette.Error)
                Spacer(modifier = Modifier.width(6.dp))
                Text(msg, color = ColorPalette.Error, fontSize = 11.sp)
            }
        }

        Spacer(modifier = Modifier.height(18.dp))

        // Login button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .focusRequester(loginFocusRequester)
                .onFocusChanged {
                    // Focus on the button records index 2, so closing a dialog can return focus
                    // here.
                    isSubmitFocused = it.isFocused
                    if (it.isFocused) focusedIndex = 2
                }
                .focusable()
                .onPreviewKeyEvent { event ->
                    if (isFormValid && event.type == KeyEventType.KeyDown &&
                        (event.key == Key.DirectionCenter || event.key == Key.Enter)
                    ) {
                        // The press is consumed only when the form is valid. Otherwise the handler
                        // returns false and the event passes on, and clickable is disabled too.
                        viewModel.login()
                        true
                    } else false
                }
                .clip(RoundedCornerShape(12.dp))
                .background(brush = when {
                    // The branches are checked in order. Invalid and unfocused gives a flat Border
                    // fill; focused gives the focus gradient even when invalid; valid and
                    // unfocused gives AccentBrush. Example: blank password with focus on the
                    // button draws the focus gradient with a 3dp border, yet OK still does
                    // nothing.
                    !isFormValid && !isSubmitFocused -> Brush.horizontalGradient(listOf(ColorPalette.Border, ColorPalette.Border))
                    isSubmitFocused -> Brush.horizontalGradient(
                        listOf(ColorPalette.FocusGradientEdge, ColorPalette.FocusGradientCenter, ColorPalette.FocusGradientEdge)
                    )
                    else -> ColorPalette.AccentBrush
                })
                .border(
                    width = if (isSubmitFocused) 3.dp else 0.dp,
                    color = ColorPalette.TextPrimary,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(enabled = isFormValid) { viewModel.login() },
            contentAlignment = Alignment.Center
        ) {
            // The text colour pairs with the fill chosen above: the secondary colour on the flat
            // disabled fill, and the background colour on either gradient.
            Text(
                text = if (state.isLoading) "CONECTANDO..." else "INGRESAR",
                color = if (!isFormValid && !isSubmitFocused) ColorPalette.TextSecondary else ColorPalette.Background,
                fontSize = 13.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = 2.sp
            )
        }

        Spacer(modifier = Modifier.height(10.dp))
        // On-screen hint for remote input: arrows move between controls and OK opens a field for
        // typing.
        Text(
            "Muévete con ▲ ▼ · OK para escribir",
            color = ColorPalette.TextSecondary.copy(alpha = 0.75f),
            fontSize = 9.sp
        )
    }

    // Text entry dialog for the field being edited
    focusedField?.let { field ->
        val isPass = field == "pass"
        // The dialog receives the raw password, not the masked display string, so the user edits
        // the real value.
        val fieldTitle = if (isPass) "Contraseña" else "Usuario"
        val currentVal = if (isPass) password else email

        TextInputDialog(
            fieldTitle,
            currentVal,
            isPass,
            { confirmed ->
                if (confirmed != null) {
                    // A null result means the dialog was left without confirming, so nothing is
                    // written. A non-null result goes to onPass or onUser, depending on which
                    // field opened the dialog.
                    if (isPass) viewModel.onPass(confirmed)
                    else viewModel.onUser(confirmed)
                }
                // Setting focusedField to null closes the dialog in both paths and triggers the
                // effect that restores focus. The second callback does the same without writing
                // any value.
                focusedField = null
            },
            { focusedField = null }
        )
    }
}
