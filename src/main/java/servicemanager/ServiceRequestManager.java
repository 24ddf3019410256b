package servicemanager;

import android.content.Context;

import com.rentalio.service.Interface.IServiceResponseListener;
import com.rentalio.services.interfaces.IServiceRequest;

import serviceapi.ServiceAdapterCallback;

/**
 * Sends service requests off the main thread and answers on it.
 */
public class ServiceRequestManager {

    private static ServiceRequestManager instance;

    public static synchronized ServiceRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceRequestManager();
        }
        return instance;
    }

    public void sendRequest(IServiceRequest request, ServiceAdapterCallback callback, IServiceResponseListener listener) {
        throw new UnsupportedOperationException("written by the service runtime issue");
    }

    public void sendCollaborationRequest(IServiceRequest request, ServiceAdapterCallback callback, IServiceResponseListener listener) {
        sendRequest(request, callback, listener);
    }
}
