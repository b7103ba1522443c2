/*
 * Entry point for the find module's component application; its init hook has an empty body.
 */
package com.briverex.tdweilaiapp.find.app;

import com.briverex.tdweilaiapp.base.app.IComponentApplication;

public class FindApp implements IComponentApplication {


    @Override
    public void init() {


    }
}
