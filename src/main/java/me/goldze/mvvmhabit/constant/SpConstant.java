package me.goldze.mvvmhabit.constant;

/**
 * <pre>
 *     desc   :  SharedPreferences key
 * </pre>
 */
public class SpConstant {
    /**
     * Key of the saved config list JSON that AppConfigUtils reads.
     */
    public static final String commonAppConfigInfo = "commonAppConfigInfo";//公共配置信息
}
