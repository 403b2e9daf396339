// Stand-in for the XRouter routing library: a generated argument injector.
package com.xuexiang.xrouter.facade.template;

/**
 * Copies a page's arguments into its fields.
 */
public interface ISyringe {
    void inject(Object target);
}
