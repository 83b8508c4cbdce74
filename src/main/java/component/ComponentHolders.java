/*
 * Finds a Hilt generated component of the requested type by unwrapping component managers.
 */
package component;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * 解析组件持有者
 */
public abstract class ComponentHolders {

    /**
     * Recurses through generatedComponent() until it reaches a GeneratedComponent, then casts it.
     * A wrong type gives ClassCastException, and a null holder gives NullPointerException at
     * getClass().
     */
    public static Object resolveComponent(Object holder, Class type) {
        if (holder instanceof GeneratedComponent) {//如果是GeneratedComponent
            return type.cast(holder);
        } else if (holder instanceof GeneratedComponentManager) {
            return resolveComponent(((GeneratedComponentManager) holder).generatedComponent(), type);
        } else {
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", holder.getClass(), GeneratedComponent.class, GeneratedComponentManager.class));
        }
    }
}
