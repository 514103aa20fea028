/*
 * Marker ARouter provider interface; declares nothing beyond IProvider itself.
 */
package com.obdafen.commonlib.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMallProvider extends IProvider {
}
