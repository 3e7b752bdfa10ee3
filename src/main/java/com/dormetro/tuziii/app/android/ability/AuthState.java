/*
 * Two-constant enum, Host and Client, with no fields or behavior.
 */
package com.dormetro.tuziii.app.android.ability;

public enum AuthState {
    Host,
    Client,
}
