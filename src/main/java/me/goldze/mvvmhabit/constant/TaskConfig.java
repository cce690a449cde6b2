/*
 * Two string constants, each of which equals its own name.
 */
package me.goldze.mvvmhabit.constant;

public class TaskConfig {
    public static final String signVideo = "signVideo";
    public static final String advert = "advert";//广告
}
