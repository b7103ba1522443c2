/*
 * Opens the named database through greenDAO's DevOpenHelper, which drops and recreates the tables
 * on upgrade.
 */
package com.briverex.tdweilaiapp.base.db.helper;

import android.content.Context;

import com.briverex.tdweilaiapp.base.db.gen.DaoMaster;

/**
 * 数据库打开帮助类：首次建表，版本升级时重建
 */
public class GreenDaoHelper extends DaoMaster.DevOpenHelper {
    public GreenDaoHelper(Context context, String name) {
        super(context, name);
    }
}
