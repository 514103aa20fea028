package com.obdafen.module_face_info_login.bean;

import java.util.List;

/**
 * The user's rooms, for choosing where a face may open doors.
 */
public class UserRoomInfo {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }
    public void setRows(List<RowsBean> rows) { this.rows = rows; }

    public static class RowsBean {
        private String code;
        private String name;
        private String projectName;
        private boolean check;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getProjectName() { return projectName; }
        public void setProjectName(String projectName) { this.projectName = projectName; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }
}
