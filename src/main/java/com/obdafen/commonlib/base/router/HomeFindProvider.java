/*
 * Method-less IProvider subtype, serving only as a distinct provider type.
 */
package com.obdafen.commonlib.base.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HomeFindProvider extends IProvider {
}
