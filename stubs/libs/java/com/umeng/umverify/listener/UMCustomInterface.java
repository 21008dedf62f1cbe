// Stand-in for the one-tap phone sign-in SDK (com.umeng.umverify), which is not served here.
package com.umeng.umverify.listener;

import android.content.Context;

/** Click handler of a view added to the sign-in page. */
public interface UMCustomInterface {
    void onClick(Context context);
}
