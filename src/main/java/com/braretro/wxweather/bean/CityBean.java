/*
 * A stored city row: the store's id, the service's city id cid, a display name and remark.
 * CityDBDaoTest shows that adding a repeated cid is refused and that queryCityByFlag("1") picks
 * the row whose remark is 1.
 */
package com.braretro.wxweather.bean;

/**
 * 数据库中保存的城市
 */
public class CityBean {
    /**
     * delCity takes this id, read back from queryData.
     */
    private int id;
    private String cid;
    private String name;
    private int remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRemark() {
        return remark;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }
}
