/*
 * Holds the server root and the relative request paths as static string constants. The root ends
 * with a slash and no path starts with one, so joining them by plain concatenation gives exactly
 * one slash between them.
 */
package com.norveto.zhiwenxinagji.entity;

public class ApiConfig {

    public static final String baseUrl="https://203.0.113.10/m/";
    //登录
    public static final String login="api/dologin";
    //注册
    public static final String register="api/doRegister";
    //更新密码
    public static final String modifyPw="api/updatePsw";
    //更新vip
    public static final String modifyVip="api/updateVip";
    public static final String queryConfigByKey="api/queryConfigByKey";
    //根据名称查询会员价格
    public static final String queryVipPriceByKey="api/queryVipPriceByKey";


}
