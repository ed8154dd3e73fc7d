/*
 * Builds the parameter maps for three room-related requests from a WcrClassJoinInfo, and signs two
 * of them. getUserInfoParam and getRoomInfoReq pass their map to generateSign, which sorts the
 * keys, joins them as key=value pairs and hashes twice with an API secret. The sign entry is added
 * only after hashing, so it never signs itself. getChannelReq sets a fixed sign value instead.
 */
package com.cytato.livecore.network.request;

import android.text.TextUtils;

import com.cytato.commonutils.encryption.MD5Util;
import com.cytato.livecore.URL;
import com.cytato.livecore.model.WcrClassJoinInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数载体
 */
public class RequestParam {

    public static Map<String, String> getUserInfoParam(WcrClassJoinInfo joinTime) {
        Map<String, String> paramBody = new HashMap<>(8);
        paramBody.put("client_type", "android");
        paramBody.put("app_id", joinTime.getClassInfo().getInstitutionID());//机构Id
        paramBody.put("user_id", joinTime.getUser().getUserId());
        paramBody.put("user_type", "student");
        paramBody.put("room_type", joinTime.getClassInfo().getClasstype() + "");
        paramBody.put("lang", "ch");

        // The sign covers exactly the six entries above; an empty result leaves the map without a
        // sign entry.
        String sign = generateSign(paramBody);
        if (!TextUtils.isEmpty(sign)) {
            paramBody.put("sign", sign);
        }
        return paramBody;
    }

    public static Map<String, String> getChannelReq(WcrClassJoinInfo joinTime) {
        Map<String, String> paramBody = new HashMap<>(4);
        paramBody.put("i", joinTime.getClassInfo().getInstitutionID());
        paramBody.put("t", joinTime.getClassInfo().getClasstype() + "");
        paramBody.put("l", joinTime.getClassInfo().getRealClassID());
        paramBody.put("sign", "1");
        return paramBody;
    }

    public static Map<String, String> getRoomInfoReq(WcrClassJoinInfo joinTime) {
        Map<String, String> paramBody = new HashMap<>(10);
        paramBody.put("client_type", "android");
        paramBody.put("app_id", joinTime.getClassInfo().getInstitutionID());
        paramBody.put("room_id", joinTime.getClassInfo().getRealClassID());
        paramBody.put("user_id", joinTime.getUser().getUserId());
        paramBody.put("user_type", "student");
        paramBody.put("lang", "ch");
        paramBody.put("room_type", String.valueOf(joinTime.getClassInfo().getClasstype()));
        paramBody.put("teacher_id", String.valueOf(joinTime.getClassInfo().getTeacherID()));

        String sign = generateSign(paramBody);
        if (!TextUtils.isEmpty(sign)) {
            paramBody.put("sign", sign);
        }
        // Added after signing, so agora_upgrade is sent but is not covered by the sign.
        paramBody.put("agora_upgrade", "1");
        return paramBody;
    }

    public static String generateSign(Map<String, String> paramBody) {
        StringBuilder params = new StringBuilder();
        // The TreeMap orders keys by String.compareTo, so the signed string is the same whatever
        // order the HashMap iterates in.
        Map<String, String> map = new TreeMap<>((o1, o2) -> {
            return o1.compareTo(o2);
        });
        for (Map.Entry<String, String> entry : paramBody.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            list.add(e.getKey());
        }

        for (int i = 0; i < list.size(); i++) {
            params.append(list.get(i));
            params.append("=");
            // Values are read back from paramBody by key; a null value would be appended as the
            // text null.
            params.append(paramBody.get(list.get(i)));
            // Adds '&' after every entry except the last: {lang=ch, app_id=7} gives
            // app_id=7&lang=ch. An empty map gives an empty string, which is still hashed.
            if (i <= list.size() - 2) {
                params.append("&");
            }
        }
        // md5(md5(params) + secret)
        return MD5Util.MD52StringBuilder(MD5Util.MD52StringBuilder(params.toString()).append(URL.FC_API_SECRET)
                .toString()).toString();
    }
}
