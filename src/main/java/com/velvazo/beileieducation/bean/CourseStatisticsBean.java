/*
 * Binds BaseImplModel to CourseStatisticsData, with Object as the second type argument.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class CourseStatisticsBean extends BaseImplModel<CourseStatisticsData,Object> {
}
