/*
 * Checks that a start with no profile shows the sign-in form; the rule chain runs cleanStart
 * before the Compose rule launches MainActivity.
 */
package com.velvavex.smarters.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.velvavex.smarters.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.RuleChain
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With no active profile the main host opens at sign-in. */
@RunWith(RobolectricTestRunner::class)
class MainHostTest {
    @get:Rule
    val order: RuleChain = RuleChain.outerRule(ExternalResourceBefore { cleanStart() }).around(createAndroidComposeRule<MainActivity>().also { compose = it })

    /**
     * Assigned by the also block while order is initialized, so it is set before any test runs.
     */
    private lateinit var compose: AndroidComposeTestRule<*, MainActivity>

    @Test
    fun opensAtSignInWithoutProfile() {
        // Waits up to 15 s for the sign-in button; the user field must then be shown too.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("INGRESAR").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("Usuario o email").fetchSemanticsNodes().isNotEmpty())
    }
}
