package com.velvazo.beileieducation.bean.basebean;

import java.util.List;

/**
 * Envelope with the list under "data" and the single object under "object".
 */
public class BaseImplModel<D, O> extends BaseModel {
    /**
     * Null when the reply has no data key; check before iterating.
     */
    private List<D> data;
    private O object;

    public List<D> getData() {
        return data;
    }

    public O getObject() {
        return object;
    }
}
