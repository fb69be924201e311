/*
 * Binds BaseImplModel's two type arguments to LoginData and LoginObject.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class LoginBean extends BaseImplModel<LoginData, LoginObject> {
}
