/*
 * Module entry point for the component-application contract; init performs no setup.
 */
package com.briverex.tdweilaiapp.mine.app;

import com.briverex.tdweilaiapp.base.app.IComponentApplication;

public class MineApp implements IComponentApplication {
    @Override
    public void init() {
    }
}
