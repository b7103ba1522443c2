/*
 * Component application hook whose init step does nothing here.
 */
package com.briverex.tdweilaiapp.push.app;

import com.briverex.tdweilaiapp.base.app.IComponentApplication;

public class PushApp implements IComponentApplication {

    @Override
    public void init() {
    }
}
