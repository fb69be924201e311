/*
 * Fixes BaseImplModel's list type to StudentForTeacherSingData and leaves the object type as
 * Object, so getData yields sign-in rows.
 */
package com.velvazo.beileieducation.bean.teacher;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class StudentForTeacherSignBean extends BaseImplModel<StudentForTeacherSingData, Object> {
}
