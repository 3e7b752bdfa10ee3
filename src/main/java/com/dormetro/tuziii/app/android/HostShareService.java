/*
 * A share service whose getShareId completes at once, without suspending, and hands back a null
 * share id.
 */
package com.dormetro.tuziii.app.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetro.tuziii.app.android.base.config.IHostShareService;

import kotlin.coroutines.Continuation;

public class HostShareService implements IHostShareService {

    @Nullable
    @Override
    public Object getShareId(@NonNull Continuation<? super String> continuation) {
        return null;
    }
}
