/*
 * One entry on the organization management page: a title, an icon resource id, and the OrgFunType
 * that selects what the entry does.
 */
package com.briverex.tdweilaiapp.mine.http.model.org;

/**
 * 组织管理首页的功能入口
 */
public class MineOrgFunModel {

    /** 成员管理、成员审核、身份分组、组织简介、邀请成员 */
    public enum OrgFunType {
        /**
         * The constants follow the order of the enum comment; inserting one shifts every later
         * ordinal.
         */
        ORGFUN_CYGL, ORGFUN_CYSH, ORGFUN_SFFZ, ORGFUN_ZZJJ, ORGFUN_YQCY
    }

    public String title;
    public int resid;
    public OrgFunType funType;

    public MineOrgFunModel(String title, int resid, OrgFunType funType) {
        this.title = title;
        this.resid = resid;
        this.funType = funType;
    }

    public String getTitle() {
        return title;
    }

    public int getResid() {
        return resid;
    }

    public OrgFunType getFunType() {
        return funType;
    }
}
