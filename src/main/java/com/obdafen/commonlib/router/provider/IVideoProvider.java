/*
 * ARouter provider interface whose implementations expose one openVideo action.
 */
package com.obdafen.commonlib.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IVideoProvider extends IProvider {
    void openVideo();
}
