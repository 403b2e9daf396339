/*
 * Holds one switch event's arguments for the SingleClick advice and, when the advice proceeds,
 * unpacks them and runs HeartRateSettingFragment.onCheckedChangedBody.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnCheckedChangedClosure extends AroundClosure {
    public OnCheckedChangedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the captured state, not the args parameter; indexes must match the array built in
        // OnCheckedChanged.
        Object[] state = this.state;
        HeartRateSettingFragment outer = (HeartRateSettingFragment) state[0];
        CompoundButton buttonView = (CompoundButton) state[1];
        boolean isChecked = Conversions.booleanValue(state[2]);
        JoinPoint joinPoint = (JoinPoint) state[3];
        HeartRateSettingFragment.onCheckedChangedBody(outer, buttonView, isChecked, joinPoint);
        return null;
    }
}
