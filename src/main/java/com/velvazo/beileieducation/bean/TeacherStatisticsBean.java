package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class TeacherStatisticsBean extends BaseImplModel<TeacherStatisticsData,Object> {
}
