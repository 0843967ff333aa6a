package com.caldavel.gmsupersdk.bean;

/**
 * Data of a channel payment's result: the order that was paid.
 */
public class PayCallBackBean {
    /**
     * Filled from JSON by field name; with no setter, an answer without order_id leaves it null.
     */
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
