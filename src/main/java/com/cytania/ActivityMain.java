/*
 * Supplies VideoFoldersFragment as the fragment that DatabaseSetupActivity creates.
 */
package com.cytania;

import android.support.v4.app.Fragment;

public class ActivityMain extends DatabaseSetupActivity {

    @Override
    protected Fragment createFragment() {
        return new VideoFoldersFragment();
    }
}
