/*
 * Bean that holds the role the game reports, with every field stored as text. GMHelper.getInfo
 * copies the role id, name and level and the service id and name from the last report into the GM
 * views' player info.
 */
package com.mellerel.common.bean;

/**
 * The role the game reports: role_type is createrole, enterserver or levelup; money is the
 * platform coin balance as text.
 */
public class GameInfor {
    private String role_type;
    private String role_id;
    private String role_name;
    private String role_level;
    /**
     * GMHelper exposes this as server_id, and service_name as server_name.
     */
    private String service_id;
    private String service_name;
    /**
     * money, vip and power_value are numbers kept as strings, such as "0" or "100". Nothing here
     * parses or checks them.
     */
    private String money;
    private String vip;
    private String power_value;

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPower_value() {
        return power_value;
    }

    public void setPower_value(String power_value) {
        this.power_value = power_value;
    }
}
