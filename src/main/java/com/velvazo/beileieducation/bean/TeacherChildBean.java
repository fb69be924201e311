package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class TeacherChildBean extends BaseImplModel<TeacherChildData,TeacherChildObject> {
}
