// Stand-in for the XAOP aspect library: the around advice of @SingleClick.
package com.xuexiang.xaop.aspectj;

import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lets a click handler run unless the same view was let through less than the annotation's
 * interval ago. Views are told apart by identity (held weakly), so a new page's views start
 * afresh even when they share ids with a closed page's.
 */
public class SingleClickAspectJ {
    private static final SingleClickAspectJ INSTANCE = new SingleClickAspectJ();

    /** When each view was last let through (System.currentTimeMillis). */
    private final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    /**
     * The single instance.
     */
    public static SingleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    /**
     * Proceeds with the join point unless its first View argument was let through less than
     * singleClick.value() ms ago; then returns null without proceeding. Join points without a
     * View argument always proceed.
     */
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view != null) {
            long now = System.currentTimeMillis();
            Long last = lastClickTimes.get(view);
            if (last != null && now - last < singleClick.value()) {
                return null;
            }
            lastClickTimes.put(view, now);
        }
        return joinPoint.proceed();
    }
}
