/*
 * Binds BaseImplModel to MessageData, sharing NoticeListObject as its second type argument with
 * NoticeListBean.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class MessageBean extends BaseImplModel<MessageData, NoticeListObject> {
}
