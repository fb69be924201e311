/*
 * Binds BaseImplModel's two type arguments to ReceiveListData and ReceiveListObject.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class ReceiveListBean extends BaseImplModel<ReceiveListData,ReceiveListObject> {
}
