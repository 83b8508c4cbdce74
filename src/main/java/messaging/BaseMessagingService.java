/*
 * Creates the service component lazily and only once, using double-checked locking, and injects
 * each instance at most once. onCreate injects before calling the superclass, so injected fields
 * are set before the messaging service's own startup runs.
 */
package messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jalnelia.picka.service.PickaFirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated Hilt base of PickaFirebaseMessagingService: builds the service component and injects
 * the service's members in onCreate, before the service handles anything.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * volatile, so the unlocked first check in componentManager sees a fully built manager written
     * by another thread.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook. The default ties the manager to this service instance.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        // The flag turns repeated inject calls into no-ops, so the service is never injected
        // twice.
        if (!injected) {
            injected = true;
            ((PickaMessagingInjector) generatedComponent()).injectPickaFirebaseMessagingService(
                    UnsafeCasts.<PickaFirebaseMessagingService>unsafeCast(this));
        }
    }
}
