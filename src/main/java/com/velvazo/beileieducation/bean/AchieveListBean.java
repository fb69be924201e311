/*
 * Binds BaseImplModel's two type arguments to AchieveListData and AchieveListObject.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class AchieveListBean extends BaseImplModel<AchieveListData,AchieveListObject> {
}
