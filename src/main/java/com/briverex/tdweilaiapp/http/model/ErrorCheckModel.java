package com.briverex.tdweilaiapp.http.model;

/**
 * 接口返回的检查结果，由 NetworkHelper.errorCheck 填写
 */
public class ErrorCheckModel {
    public boolean isExistError;//是否出错
    public String messageString;//msg
    public int errcode;//code
    public String jsonObject;//data 的文本
    public String jsonTitle;//原始返回
}
