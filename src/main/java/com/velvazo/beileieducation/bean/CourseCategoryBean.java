/*
 * Binds BaseImplModel to CourseCategoryData, with Object as the second type argument.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class CourseCategoryBean extends BaseImplModel<CourseCategoryData, Object> {
}
