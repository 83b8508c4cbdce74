/*
 * Declares the call HiltInjectedApplication makes on its component to inject a RolePlApplication.
 */
package com.jalnelia.picka;

public interface RolePlApplicationInjector {
    void injectRolePlApplication(RolePlApplication rolePlApplication);
}
