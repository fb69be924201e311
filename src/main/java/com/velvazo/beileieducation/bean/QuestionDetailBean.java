/*
 * Binds BaseImplModel to QuestionDetailObject, with Object as the first type argument.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class QuestionDetailBean extends BaseImplModel<Object, QuestionDetailObject> {
}
