/*
 * Binds BaseImplModel's two type arguments to SignDataNew and SignObject.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class SignBean extends BaseImplModel<SignDataNew,SignObject> {
}
