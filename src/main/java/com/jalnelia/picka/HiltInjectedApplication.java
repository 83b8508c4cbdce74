/*
 * Gives the application a lazily built Dagger component and injects its members through it.
 * onCreate injects first, then runs the base class startup.
 */
package com.jalnelia.picka;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class HiltInjectedApplication extends app.BaseApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private boolean injected = false;
    /**
     * The supplier builds a PickaComponent whose context module wraps this instance; the manager
     * calls it when the component is first needed.
     */
    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerPickaComponent.builder().applicationContextModule(new ApplicationContextModule(HiltInjectedApplication.this)).build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager() {
        return this.componentManager;
    }

    // Injects the application's members once, before super.onCreate() runs.
    protected void inject() {
        // The flag is set before injecting, so later calls do nothing. The casts need the
        // component to implement RolePlApplicationInjector and this object to be a
        // RolePlApplication.
        if (!this.injected) {
            this.injected = true;
            ((com.jalnelia.picka.RolePlApplicationInjector) this.generatedComponent()).injectRolePlApplication(
                dagger.hilt.internal.UnsafeCasts.<RolePlApplication>unsafeCast(this)
            );
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
