/*
 * Binds BaseImplModel to CourseDetailObject, with Object as the first type argument.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class CourseDetailBean extends BaseImplModel<Object, CourseDetailObject> {
}
