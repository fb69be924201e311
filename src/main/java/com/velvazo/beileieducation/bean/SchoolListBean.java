/*
 * Binds BaseImplModel's two type arguments to SchoolListData and SchoolListObject.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class SchoolListBean extends BaseImplModel<SchoolListData,SchoolListObject> {
}
