/*
 * Binds BaseImplModel to CourseScheduleData, with Object as the second type argument.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class CourseScheduleBean extends BaseImplModel<CourseScheduleData,Object> {
}
