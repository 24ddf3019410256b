package servicemanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rentalio.service.Interface.IServiceResponseListener;
import com.rentalio.services.client.NewRestClient;
import com.rentalio.services.interfaces.IServiceRequest;

import org.json.JSONObject;

import java.lang.ref.SoftReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import constants.ServiceConstants;
import serviceapi.ServiceAdapterCallback;
import serviceapi.ServiceResponse;

/**
 * Sends service requests off the main thread and answers on it: a successful answer is parsed by
 * the request's fillData and reported through requestCompleted, anything else through fillError
 * and requestErrorOccured.
 */
public class ServiceRequestManager {

    private static ServiceRequestManager instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ServiceRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceRequestManager();
        }
        return instance;
    }

    public void sendRequest(final IServiceRequest request, final ServiceAdapterCallback callback, final IServiceResponseListener listener) {
        executor.execute(() -> {
            final boolean success = send(request);
            mainHandler.post(() -> {
                ServiceResponse response = new ServiceResponse(request.getData());
                if (success) {
                    callback.requestCompleted(new SoftReference<>(response), listener);
                } else {
                    callback.requestErrorOccured(new SoftReference<>(response), listener);
                }
            });
        });
    }

    public void sendCollaborationRequest(IServiceRequest request, ServiceAdapterCallback callback, IServiceResponseListener listener) {
        sendRequest(request, callback, listener);
    }

    /**
     * Sends the request (once more after a redirect answer, 3xx in its responseCode, when the
     * request allows it) and fills it with the answer. True when the answer was successful: an
     * HTTP 2xx status and a body the request accepts.
     */
    private boolean send(IServiceRequest request) {
        NewRestClient client = request.getClient();
        try {
            int status = client.execute(request.getRequestMethod());
            if (request.canRedirect() && responseCode(client.getResponse(), status) / 100 == 3) {
                request.updateRedirectionUrl();
                status = client.execute(request.getRequestMethod());
            }
            String body = client.getResponse();
            if (status / 100 == 2 && request.isRequestSuccessful(body)) {
                request.fillData(body);
                return true;
            }
            request.fillError(body);
        } catch (ConnectException e) {
            request.fillError(ServiceConstants.SERVER_CONNECTIONEXCEPTION);
        } catch (SocketTimeoutException e) {
            request.fillError(ServiceConstants.SERVER_SOCKETTIMEOUTEXCEPTION);
        } catch (Exception e) {
            request.fillError(ServiceConstants.SERVER_UNKNOWNEXCEPTION);
        }
        return false;
    }

    /** The body's responseCode, else the HTTP status. */
    private static int responseCode(String body, int status) {
        try {
            return new JSONObject(body).optInt("responseCode", status);
        } catch (Exception e) {
            return status;
        }
    }
}
