/*
 * Holds the results of several selection menus in one shared object. It keeps a position index and
 * a text for the car, combo and city menus, plus a general position and content, one boolean flag
 * and an address map. Callers get the object from getInstance, write a selection through a setter,
 * and read it back later through the matching getter. Every value stays until it is overwritten,
 * so a later read sees the most recent write.
 */
package com.fenvovio.wybbzhituanbao.utils.bean;

import java.util.HashMap;

public class MenuResult {
    /**
     * The single shared instance. It is null until the first getInstance call and is never reset
     * to null afterwards.
     */
    private static MenuResult  menuResult;
    /**
     * The int fields default to 0 and the String fields to null until set, so a position of 0
     * cannot be told apart from one that was never set.
     */
    private int position;
    private String carContent;
    private int carPosition;
    private String comboContent;
    private int comboPosition;
    private String cityContent;
    private int cityPosition;
    private boolean bujiMIanpei;//是否是补缴免陪
    private String content;
    /**
     * setAddressMap keeps the caller's map reference rather than a copy, so later changes to that
     * map show through getAddressMap.
     */
    private HashMap<String, Object> addressMap;// 地址选择结果

    public int getComboPosition() {
        return comboPosition;
    }

    public void setComboPosition(int comboPosition) {
        this.comboPosition = comboPosition;
    }

    public int getCityPosition() {
        return cityPosition;
    }

    public void setCityPosition(int cityPosition) {
        this.cityPosition = cityPosition;
    }

    public int getCarPosition() {
        return carPosition;
    }

    public void setCarPosition(int carPosition) {
        this.carPosition = carPosition;
    }

    public String getCarContent() {
        return carContent;
    }

    public void setCarContent(String carContent) {
        this.carContent = carContent;
    }

    public String getComboContent() {
        return comboContent;
    }

    public void setComboContent(String comboContent) {
        this.comboContent = comboContent;
    }

    public String getCityContent() {
        return cityContent;
    }

    public void setCityContent(String cityContent) {
        this.cityContent = cityContent;
    }

    public HashMap<String, Object> getAddressMap() {
        return addressMap;
    }

    public void setAddressMap(HashMap<String, Object> addressMap) {
        this.addressMap = addressMap;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all fields act as state shared by every caller.
     */
    public static MenuResult getInstance()
    {
        if (menuResult==null)
        {
            menuResult = new MenuResult();
        }
        return menuResult;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isBujiMIanpei() {
        return bujiMIanpei;
    }

    public void setBujiMIanpei(boolean bujiMIanpei) {
        this.bujiMIanpei = bujiMIanpei;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
