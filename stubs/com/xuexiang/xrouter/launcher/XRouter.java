// Stand-in for the XRouter routing library: argument injection and service lookup.
package com.xuexiang.xrouter.launcher;

import com.xuexiang.xrouter.facade.template.ISyringe;

/**
 * Runs a target's generated "$$XRouter$$AutoWired" injector. No services are registered.
 */
public class XRouter {
    private static final XRouter INSTANCE = new XRouter();

    private XRouter() {
    }

    /**
     * The single instance.
     */
    public static XRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Loads target's class name + "$$XRouter$$AutoWired" and lets it inject target. A class
     * without an injector is left as it is; errors thrown by the injector reach the caller.
     */
    public void inject(Object target) {
        Class<?> syringeClass;
        try {
            syringeClass = Class.forName(target.getClass().getName() + "$$XRouter$$AutoWired",
                    true, target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        ISyringe syringe;
        try {
            syringe = (ISyringe) syringeClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + syringeClass.getName(), e);
        }
        syringe.inject(target);
    }

    /**
     * The registered service of that type; none are registered, so always null.
     */
    public <T> T navigation(Class<T> service) {
        return null;
    }
}
