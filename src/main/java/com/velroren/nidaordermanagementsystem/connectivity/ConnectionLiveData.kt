package com.velroren.nidaordermanagementsystem.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * True while a network is available, false once it is lost. The system callback is registered
 * only while the LiveData has active observers; it arrives off the main thread, hence postValue.
 */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Nothing is posted until the first callback, so observers get no value before then.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(false)
        }
    }

    override fun onActive() {
        super.onActive()
        // Follows only the default network, so other networks coming or going change nothing.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        // Registration and unregistration alternate with onActive and onInactive; registering the
        // same callback twice would throw.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
