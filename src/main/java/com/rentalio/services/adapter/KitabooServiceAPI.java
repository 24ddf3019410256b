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

    public void initialize(Context context, String clientId) {
        serviceAdapter = new KitabooServiceAdapter(context, clientId);
    }

    public KitabooServiceAdapter getServiceAdapter() {
        return serviceAdapter;
    }

    /** As initialize(context, clientId), and the service root becomes serverRoot. */
    public void initialize(Context context, String clientId, String serverRoot) {
        serviceAdapter = new KitabooServiceAdapter(context, clientId, serverRoot);
    }
}
