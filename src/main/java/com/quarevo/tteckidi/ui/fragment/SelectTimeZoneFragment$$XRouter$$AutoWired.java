package com.quarevo.tteckidi.ui.fragment;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

/**
 * Copies page arguments into a SelectTimeZoneFragment: "title" into selectedIndex and "content"
 * into summerZone. A missing key gives 0, and null arguments throw.
 */
public class SelectTimeZoneFragment$$XRouter$$AutoWired implements ISyringe {
 private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    SelectTimeZoneFragment substitute = (SelectTimeZoneFragment) target;
        substitute.selectedIndex = substitute.getArguments().getInt("title");
        substitute.summerZone = substitute.getArguments().getInt("content"); 
  }
}
