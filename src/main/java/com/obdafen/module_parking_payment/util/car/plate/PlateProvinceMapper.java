package com.obdafen.module_parking_payment.util.car.plate;

/**
 * Maps a province as the location service names it ("广东省", "北京市", "广西壮族自治区") to the
 * one-character prefix of that province's licence plates.
 */
public class PlateProvinceMapper {

    private static final String[][] PREFIXES = {
            {"北京", "京"}, {"天津", "津"}, {"上海", "沪"}, {"重庆", "渝"}, {"河北", "冀"}, {"山西", "晋"},
            {"内蒙古", "蒙"}, {"辽宁", "辽"}, {"吉林", "吉"}, {"黑龙江", "黑"}, {"江苏", "苏"}, {"浙江", "浙"},
            {"安徽", "皖"}, {"福建", "闽"}, {"江西", "赣"}, {"山东", "鲁"}, {"河南", "豫"}, {"湖北", "鄂"},
            {"湖南", "湘"}, {"广东", "粤"}, {"广西", "桂"}, {"海南", "琼"}, {"四川", "川"}, {"贵州", "贵"},
            {"云南", "云"}, {"西藏", "藏"}, {"陕西", "陕"}, {"甘肃", "甘"}, {"青海", "青"}, {"宁夏", "宁"},
            {"新疆", "新"}, {"台湾", "台"}, {"香港", "港"}, {"澳门", "澳"}};

    /** The plate prefix of the province, or "" when the province is unknown or missing. */
    public String toPlatePrefix(String province) {
        if (province != null) {
            for (String[] pair : PREFIXES) {
                if (province.startsWith(pair[0])) {
                    return pair[1];
                }
            }
        }
        return "";
    }
}
