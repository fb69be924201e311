/*
 * Binds BaseImplModel to NoticeListData and NoticeListObject; TeacherHomeFragment deserializes
 * notice responses into it.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class NoticeListBean extends BaseImplModel<NoticeListData,NoticeListObject> {
}
