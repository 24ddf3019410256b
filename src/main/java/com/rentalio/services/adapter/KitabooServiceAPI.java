package com.rentalio.services.adapter;

import android.content.Context;

import com.rentalio.service.adapter.KitabooServiceAdapter;

/**
 * Holds the app's one service adapter, which the app sets up at its start.
 */
public class KitabooServiceAPI {

    private static KitabooServiceAPI object;

    private KitabooServiceAdapter serviceAdapter;

    public static synchronized KitabooServiceAPI getObject() {
        if (object == null) {
            object = new KitabooServiceAPI();
        }
        return object;
    }

    public KitabooServiceAdapter getServiceAdapter() {
        return serviceAdapter;
    }

    /** Sets up the adapter with the app's context and client id; the service root becomes serverRoot. */
    public void initialize(Context context, String clientId, String serverRoot) {
        serviceAdapter = new KitabooServiceAdapter(context, clientId, serverRoot);
    }
}
