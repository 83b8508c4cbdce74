package messaging;

import com.jalnelia.picka.service.PickaFirebaseMessagingService;

/**
 * Implemented by the service component; BaseMessagingService casts the component to this type to
 * inject the messaging service.
 */
public interface PickaMessagingInjector {
    void injectPickaFirebaseMessagingService(PickaFirebaseMessagingService pickaFirebaseMessagingService);
}
