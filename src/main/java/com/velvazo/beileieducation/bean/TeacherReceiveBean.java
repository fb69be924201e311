package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class TeacherReceiveBean extends BaseImplModel<TeacherReceiveData,Object> {
}
