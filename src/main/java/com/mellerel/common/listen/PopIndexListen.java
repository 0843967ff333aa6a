/*
 * Declares action strings built by suffixing this interface's fully qualified name, plus two
 * callbacks: one taking a player id, nick name and token, one taking a URL.
 */
package com.mellerel.common.listen;

public interface PopIndexListen extends LinkNetworkDefeat{
    public String TAG = PopIndexListen.class.getName();
    public String ACTION_SUCCESS = TAG+"_success";
    public String ACTION_DEFEAT = TAG+"_defeat";
    String ACTION_NOT_NETWORK = TAG+"_not_network";

    void go_index_success(String player_id, String nick_name,String link_token);
    void pay_defeat(String url_pay);
}
