/*
 * Builds a HideIconInfo from the configuration list saved in SharedPreferences under
 * SpConstant.commonAppConfigInfo, and returns null when none can be made.
 */
package me.goldze.mvvmhabit.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import me.goldze.mvvmhabit.bean.AppConfigBean;
import me.goldze.mvvmhabit.bean.HideIconInfo;
import me.goldze.mvvmhabit.constant.SpConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigUtils {
    public static HideIconInfo getHideIconInfo() {

        Type type = new TypeToken<List<AppConfigBean>>() {
        }.getType();
        String commonAppConfigInfo = SPUtils.getInstance().getString(SpConstant.commonAppConfigInfo);
        // Returns null when nothing is stored. Null is also returned when no entry matches, so
        // callers must handle it.
        if (TextUtils.isEmpty(commonAppConfigInfo)) {
            return null;
        }
        List<AppConfigBean> appConfigBeans = new Gson().fromJson(commonAppConfigInfo, type);
        for (AppConfigBean appConfigBean : appConfigBeans) {
            // Only entries whose AppCode equals "3001" are inspected, in list order, and the first
            // one with usable Text is used.
            if (String.valueOf(3001).equals(appConfigBean.getAppCode())) {
                try {
                    String s = appConfigBean.getText();
                    if (TextUtils.isEmpty(s)) {
                        continue;
                    }
                    JSONObject jsonObject = new JSONObject(s);
                    // Text must be a JSON object with a use key whose value names another key in
                    // the same object. For example, {"use":"a","a":"x"} gives type a and detail x,
                    // and optString gives an empty detail if the named key is absent.
                    if (jsonObject.has("use")) {
                        String use = jsonObject.optString("use");
                        String detail = jsonObject.optString(use);
                        HideIconInfo hideIconInfo = new HideIconInfo();
                        hideIconInfo.setHideIconType(use);
                        hideIconInfo.setDetail(detail);
                        return hideIconInfo;
                    }
                } catch (JSONException e) {
                    // Text that is not valid JSON is only logged, so the loop moves on to any
                    // later matching entry.
                    e.printStackTrace();
                }

            }
        }
        return null;
    }
}
