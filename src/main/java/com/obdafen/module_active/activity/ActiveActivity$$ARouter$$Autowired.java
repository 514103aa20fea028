/*
 * When ARouter injects an ActiveActivity, this copies the myActive and title intent extras into
 * its fields. If the myActive extra is absent, the boolean keeps its current field value; a
 * missing title leaves title null.
 */
package com.obdafen.module_active.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActiveActivity substitute = (ActiveActivity)target;
    substitute.isMyActive = substitute.getIntent().getBooleanExtra("myActive", substitute.isMyActive);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
