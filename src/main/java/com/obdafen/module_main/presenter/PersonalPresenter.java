/*
 * Asks the server for the user's stored faces. It opens the face library when at least one is
 * stored, otherwise the face entry introduction; failures get the callback's default handling.
 */
package com.obdafen.module_main.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.bean.FaceInfoVo;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_main.fragment.PersonalFragment;

/**
 * The "me" tab's face entry: the face library when faces are stored, else the entry introduction.
 */
public class PersonalPresenter extends BasePresenter<PersonalFragment> {

    public PersonalPresenter(PersonalFragment view) {
        super(view);
    }

    public void loadFaceInfo() {
        AppApi.getFaceList(new JsonCallback<FaceInfoVo>() {
            @Override
            public void onSuccess(ServerTip tip, FaceInfoVo faces) {
                // A null answer and an empty list are treated alike, and both lead to the
                // introduction.
                boolean none = faces == null || StringUtils.isEmptyList(faces.getList());
                ARouter.getInstance().build(none ? "/FaceInfoLogin/login" : "/FaceInfoLogin/faceList").navigation();
            }
        });
    }
}
