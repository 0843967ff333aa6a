/*
 * Bean for one purchase that the game fills and hands to pay. money is a float and count an int;
 * every other field is a string. pay_time, remark and role_level have setters but no getters, so
 * no code shown here reads them back through an accessor.
 */
package com.mellerel.common.bean;

/**
 * One purchase: the super SDK order (game_order_sn), the goods and the paying role.
 */
public class MellerelPay {
    /**
     * Stays 0 if the game never sets it.
     */
    private int count;
    private String game_order_sn;
    private String good_id;
    private String good_name;
    /**
     * A float amount; the example sets 6f, and String.valueOf turns that into "6.0", as a form
     * post through HttpFactory would send it.
     */
    private float money;
    private String pay_time;
    private String remark;
    private String role_id;
    private String role_name;
    private String role_level;
    private String service_id;
    private String service_name;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGame_order_sn() {
        return game_order_sn;
    }

    public void setGame_order_sn(String game_order_sn) {
        this.game_order_sn = game_order_sn;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
}
