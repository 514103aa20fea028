package com.obdafen.module_face_info_login.bean;

import java.util.List;

/**
 * The projects a face is registered in.
 */
public class FaceDetailVo {
    private List<String> list;

    public List<String> getList() { return list; }
    public void setList(List<String> list) { this.list = list; }
}
