/*
 * Static helper that assigns the push repository directly to the service's notificationRepository
 * field, so that field must be accessible from this package.
 */
package messaging;

import app.tortetro.PushRepository;

import com.jalnelia.picka.service.PickaFirebaseMessagingService;

/**
 * Sets the messaging service's injected push repository.
 */
public abstract class MessagingServiceInjector {
    public static void injectDependency(PickaFirebaseMessagingService instance,
            PushRepository notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }
}
