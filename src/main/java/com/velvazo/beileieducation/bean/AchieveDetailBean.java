/*
 * Binds BaseImplModel to AchieveDetailObject, with Object as the first type argument.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class AchieveDetailBean extends BaseImplModel<Object,AchieveDetailObject> {
}
