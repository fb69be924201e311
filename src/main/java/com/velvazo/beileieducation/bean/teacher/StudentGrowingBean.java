/*
 * Fixes BaseImplModel's object type to StudentGrowingObject and leaves the list type as Object, so
 * getObject yields one growth record.
 */
package com.velvazo.beileieducation.bean.teacher;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class StudentGrowingBean extends BaseImplModel<Object, StudentGrowingObject> {
}
