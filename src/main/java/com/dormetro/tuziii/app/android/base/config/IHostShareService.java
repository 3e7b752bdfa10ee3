/*
 * Java form of a Kotlin suspend function that yields a share id string through the Continuation.
 */
package com.dormetro.tuziii.app.android.base.config;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IHostShareService {
    @Nullable
    Object getShareId(@NotNull Continuation<? super String> continuation);
}
