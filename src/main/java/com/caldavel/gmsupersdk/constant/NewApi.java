package com.caldavel.gmsupersdk.constant;

import com.mellerel.superutil.ManifestManage;

/**
 * Routes of the super SDK backend. The base comes from the manifest meta-data SUPER_API_URL, read
 * through the ManifestManage that SuperHelper.init made, so the SDK is initialised first.
 */
public class NewApi {
    /**
     * Read once, when the class is first used. Routes are appended directly, so the base must end
     * with a slash: a base ending in /api/ gives /api/user/login_check.
     */
    public static final String BASE_URL = ManifestManage.get().meta_data("SUPER_API_URL");
    public static final String LOGIN_CHECK = BASE_URL + "user/login_check";
    public static final String ORDER_INDEX = BASE_URL + "order/index";
    /**
     * Ends with order_id=; callers append the order id.
     */
    public static final String CHECK_ORDER = BASE_URL + "order/check?order_id=";
    public static final String FREE_GIFT = BASE_URL + "prop/free_gift";
}
