/*
 * Declares an empty final class with no fields, methods or behaviour of its own.
 */
package com.velvavex.smarters.security;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class SecurityCheck {
}
