/*
 * Declares the splash screen's view contract: one callback that receives loaded metadata along
 * with a type string.
 */
package com.prineria.awor.android.activity.splash;

import com.prineria.awor.android.base.BaseView;
import com.prineria.awor.android.model.metadata.MetaData;

public interface SplashView {
    interface View extends BaseView {
        void onMetaData(MetaData metaData,String type);
    }
}
