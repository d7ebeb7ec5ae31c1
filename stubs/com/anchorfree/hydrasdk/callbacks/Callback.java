// Stand-in for the VPN SDK's result callback: success(result) on success, failure(HydraException) on failure, both on
// the main thread.
package com.anchorfree.hydrasdk.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public interface Callback<T> {

    void success(@NonNull T response);

    void failure(@NonNull HydraException exception);
}
