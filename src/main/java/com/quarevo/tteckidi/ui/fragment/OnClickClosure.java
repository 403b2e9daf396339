/*
 * Counterpart for clicks: when the advice proceeds, run unpacks fragment, view and join point and
 * calls onClickBody.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indexes follow the array built in onClick.
        Object[] state = this.state;
        HeartRateSettingFragment outer = (HeartRateSettingFragment) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        HeartRateSettingFragment.onClickBody(outer, v, joinPoint);
        return null;
    }
}
