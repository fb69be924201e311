/*
 * Binds BaseImplModel to HistoryClassData, with Object as the second type argument.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class HistoryClassBean extends BaseImplModel<HistoryClassData,Object> {
}
