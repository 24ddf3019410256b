package serviceapi;

import com.rentalio.services.interfaces.IServiceResponse;

/**
 * What the request manager hands back to its callback: the request's parsed answer.
 */
public class ServiceResponse {

    private final IServiceResponse data;

    public ServiceResponse(IServiceResponse data) {
        this.data = data;
    }

    public IServiceResponse getData() {
        return data;
    }
}
