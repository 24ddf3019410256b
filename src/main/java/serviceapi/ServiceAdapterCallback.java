package serviceapi;

import com.rentalio.service.Interface.IServiceResponseListener;

import java.lang.ref.SoftReference;

/**
 * The adapter side of a sent request: told of its answer together with the caller's listener.
 */
public interface ServiceAdapterCallback {

    void requestCompleted(SoftReference<ServiceResponse> response, IServiceResponseListener listener);

    void requestErrorOccured(SoftReference<ServiceResponse> response, IServiceResponseListener listener);
}
