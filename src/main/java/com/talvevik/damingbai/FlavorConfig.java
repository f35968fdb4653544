package com.talvevik.damingbai;

/**
 * 不同build_variants对应的APP参数配置
 *
 */
public final class FlavorConfig {
    /**
     * 服务请求HOST地址
     */
    public static final String BASE_HOST_URL = "http://api.shopcloud.example";
    /**
     * 供应链App请求地址
     */
    public static final String SCM_URL = "http://scm-mobile.shopcloud.example/index";
    /**
     * 老板神器App请求地址
     */
    public static final String BOSS_ASSISTANT_URL = "http://pos-mobile.shopcloud.example/mbreport/genIndexRp";


}
