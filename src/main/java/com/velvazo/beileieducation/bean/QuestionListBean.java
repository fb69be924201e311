/*
 * Binds BaseImplModel's two type arguments to QusetionListData and QuestionListObject.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class QuestionListBean extends BaseImplModel<QusetionListData,QuestionListObject> {
}
