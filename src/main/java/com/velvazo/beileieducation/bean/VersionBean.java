/*
 * Binds BaseImplModel to VersionObject, with NullObject as the first type argument.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;
import com.velvazo.beileieducation.bean.teacher.NullObject;

public class VersionBean extends BaseImplModel<NullObject,VersionObject> {
}
