/*
 * Drives the automatic door-opening screen. It fetches the user's card number, loads the
 * authorized doors as a raw JSON string, turns that string into MatchDoorVo.Door objects for the
 * supported door types, and records opening events on the server. The first step of each callback
 * that touches the view is to return when view.isDestroyed() is true, so no UI call reaches a
 * destroyed activity. parseDoorList is a separate public method that takes the JSON string
 * delivered by loadDoorList.
 */
package com.obdafen.module_ble_opendoor.presenter;

import android.text.TextUtils;

import com.obdafen.commonlib.bean.DoorInfo;
import com.obdafen.commonlib.bean.MatchDoorVo;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.JsonUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.module_ble_opendoor.activity.AutoOpenDoorActivity;
import com.obdafen.module_ble_opendoor.bean.DoorCodeInof;
import com.obdafen.module_ble_opendoor.request.DoorApi;

import java.util.ArrayList;
import java.util.List;

public class AutoOpenDoorPresenter extends BasePresenter<AutoOpenDoorActivity> {

    public AutoOpenDoorPresenter(AutoOpenDoorActivity v) {
        super(v);
    }

    /**
     * Shows the refresh state via onRefresh2, then reports a card number to onQrCodeLoaded; a null
     * response or a failure reports "".
     */
    public void requestCardNo() {
        view.onRefresh2();
        DoorApi.getAuthorizeDetail(new JsonCallback<DoorCodeInof>() {
            @Override
            public void onSuccess(ServerTip serverTip, DoorCodeInof data) {
                if (view.isDestroyed()) {
                    return;
                }
                view.onLoadFinished();
                if (data != null) {
                    String card;
                    // TextUtils.isEmpty treats both null and "" as empty. For example, a first
                    // number of "" and a second of "A1" yields "A1". The second number is passed
                    // on unchecked, so it may itself be empty.
                    if (TextUtils.isEmpty(data.getFirstCardNo())) {
                        card = data.getSecondCardNo();
                    } else {
                        card = data.getFirstCardNo();
                    }
                    LogUtils.info("HTTP", "card = " + card);
                    view.onQrCodeLoaded(card);
                } else {
                    view.onQrCodeLoaded("");
                }
            }

            @Override
            public void onFailure(ServerTip serverTip) {
                if (view.isDestroyed()) {
                    return;
                }
                // The base callback's default failure handling runs before the view is updated.
                // Here the empty card is reported before onLoadFinished, the reverse of the
                // success path.
                super.onFailure(serverTip);
                view.onQrCodeLoaded("");
                view.onLoadFinished();
            }
        });
    }

    /**
     * Hands a non-empty JSON string to the view. An empty body and a request failure both show the
     * same "no access control in the current project" message.
     */
    public void loadDoorList() {
        AppApi.getAuthorizedDoors(new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip serverTip, String data) {
                if (view.isDestroyed()) {
                    return;
                }
                if (!TextUtils.isEmpty(data)) {
                    view.onDoorListLoaded(data);
                } else {
                    view.showMessage("当前项目下没有门禁");
                }
            }

            @Override
            public void onFailure(ServerTip serverTip) {
                if (view.isDestroyed()) {
                    return;
                }
                view.showMessage("当前项目下没有门禁");
            }
        });
    }

    /**
     * Sends the open record without waiting on it: success is ignored, and onFailure is not
     * overridden, so failures get only JsonCallback's default handling.
     */
    public void openDoor(String card, String pwd, MatchDoorVo.Door door, int openType) {
        DoorApi.insertOpenRecord(card, pwd, door, openType, new JsonCallback<BaseResult>() {
            @Override
            public void onSuccess(ServerTip serverTip, BaseResult data) {
            }
        });
    }

    /**
     * An empty or null input returns an empty list. Only the door types "31005", "31006" and
     * "1613" that have a non-null doorAttributeAttach produce entries; every other record is
     * dropped.
     */
    public List<MatchDoorVo.Door> parseDoorList(String originList) {
        List<MatchDoorVo.Door> doorList = new ArrayList<>();
        if (!TextUtils.isEmpty(originList)) {
            List<DoorInfo> doorInfoList = JsonUtils.parseList(originList, DoorInfo.class);
            for (DoorInfo doorInfo : doorInfoList) {
                if (doorInfo.doorType.equals("31005") || doorInfo.doorType.equals("31006")) {
                    if (doorInfo.doorAttributeAttach != null) {
                        // For the 31005/31006 types, param2 goes in as the first OtherInfo
                        // argument and param1 as the second; the two empty strings sit in the
                        // constructor slots that type 1613 fills.
                        MatchDoorVo.Door.OtherInfo other = new MatchDoorVo.Door.OtherInfo(doorInfo.doorAttributeAttach.param2, doorInfo.doorAttributeAttach.param1);
                        MatchDoorVo.Door door = new MatchDoorVo.Door(doorInfo.id, doorInfo.getDoorName(), doorInfo.getDoorPath(), "",
                                "", "", doorInfo.doorType, (doorInfo.getDoorStatus()), other);
                        door.setManufacturerId(doorInfo.manufacturerId);
                        doorList.add(door);
                    }
                } else if (doorInfo.doorType.equals("1613")) {
                    if (doorInfo.doorAttributeAttach != null) {
                        // For type 1613, param3 and param2 fill the constructor slots left empty
                        // above, and param1 is stored separately as open data.
                        MatchDoorVo.Door door = new MatchDoorVo.Door(doorInfo.id, doorInfo.getDoorName(), doorInfo.getDoorPath(), "",
                                doorInfo.doorAttributeAttach.param3, doorInfo.doorAttributeAttach.param2, doorInfo.doorType, (doorInfo.getDoorStatus()));
                        door.setOpenData(doorInfo.doorAttributeAttach.param1);
                        door.setManufacturerId(doorInfo.manufacturerId);
                        doorList.add(door);
                    }
                }
            }
        }
        return doorList;
    }

}
