/*
 * Stores the given CoreSystem in the target application's coreSystem field.
 */
package com.jalnelia.picka;

import analytics.CoreSystem;

public abstract class RolePlApplicationInjections {
    public static void setDependency(RolePlApplication target, CoreSystem coreSystem) {
        target.coreSystem = coreSystem;
    }
}
