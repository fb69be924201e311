/*
 * Binds BaseImplModel's two type arguments to CourseListData and CourseListObject.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class CourseListBean extends BaseImplModel<CourseListData,CourseListObject> {
}
