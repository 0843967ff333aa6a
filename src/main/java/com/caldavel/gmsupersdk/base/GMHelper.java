package com.caldavel.gmsupersdk.base;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.presenter.DoHandle;
import com.mellerel.presenter.SuperHelper;

import org.json.JSONObject;

/**
 * The player as the GM views see him: the super SDK's login answer (user id, token), the game and
 * channel, and the game's last role report. Callers set `infor` to null to have it read anew.
 */
public class GMHelper {
    /**
     * Stays as built after a new login or role report until a caller sets it to null.
     */
    public static Infor infor;

    public static Infor getInfo() {
        if (infor == null) {
            DoHandle handle = SuperHelper.geApi().getGameHandle();
            // Before login or the first role report nothing throws: optString gives "" for missing
            // keys, and a blank GameInfor gives null fields.
            JSONObject login = handle.joData == null ? new JSONObject() : handle.joData;
            GameInfor role = handle.gameInfor == null ? new GameInfor() : handle.gameInfor;
            Infor info = new Infor();
            info.game_id = SuperHelper.geApi().getGame_id();
            info.platform_id = SuperHelper.geApi().getPlatform();
            info.super_user_id = login.optString("super_user_id");
            info.token = login.optString("token");
            // the login answer holds no role, so the game's role id stands for both role ids
            info.role_id = role.getRole_id();
            info.cp_role_id = role.getRole_id();
            info.role_name = role.getRole_name();
            info.role_level = role.getRole_level();
            info.server_id = role.getService_id();
            info.server_name = role.getService_name();
            infor = info;
        }
        return infor;
    }

    public static SuperHelper geApi() {
        return SuperHelper.geApi();
    }

    /**
     * A snapshot; its fields are set only in getInfo.
     */
    public static class Infor {
        private String game_id;
        private String platform_id;
        private String super_user_id;
        private String token;
        private String role_id;
        private String cp_role_id;
        private String role_name;
        private String role_level;
        private String server_id;
        private String server_name;

        public String getGame_id() {
            return game_id;
        }

        public String getPlatform_id() {
            return platform_id;
        }

        public String getSuper_user_id() {
            return super_user_id;
        }

        public String getToken() {
            return token;
        }

        public String getRole_id() {
            return role_id;
        }

        public String getCp_role_id() {
            return cp_role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getRole_level() {
            return role_level;
        }

        public String getServer_id() {
            return server_id;
        }

        public String getServer_name() {
            return server_name;
        }
    }
}
