/*
 * Plain holder for one scene: its id, name, house id, resource id, an int sceneType and an int
 * enable value. No field has a default, so the empty constructor leaves strings null and ints 0.
 */
package com.symelio.stavix.greendao.bean;

public class SceneBean {
    private String sceneId;
    private String scenename;
    private String houseId;
    private String resId;
    /**
     * Only the raw int is stored; this class gives no meaning to particular sceneType or enable
     * values.
     */
    private int sceneType;
    private int enable;

    /**
     * Parameters follow field order; four of them are strings, so swapping sceneId, scenename,
     * houseId or resId compiles without warning.
     */
    public SceneBean(String sceneId, String scenename, String houseId, String resId, int sceneType, int enable) {
        this.sceneId = sceneId;
        this.scenename = scenename;
        this.houseId = houseId;
        this.resId = resId;
        this.sceneType = sceneType;
        this.enable = enable;
    }

    public SceneBean() {

    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getScenename() {
        return scenename;
    }

    public void setScenename(String scenename) {
        this.scenename = scenename;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
