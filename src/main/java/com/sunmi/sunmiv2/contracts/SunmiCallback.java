/*
 * Callback contract reporting a success flag, a string result, or an error code with message; each
 * method may throw RemoteException.
 */
package com.sunmi.sunmiv2.contracts;

import android.os.RemoteException;

public interface SunmiCallback {

    void onRunResult(boolean isSuccess) throws RemoteException;

    void onReturnString(String result) throws RemoteException;

    void onRaiseException(int code, String message) throws RemoteException;
}
