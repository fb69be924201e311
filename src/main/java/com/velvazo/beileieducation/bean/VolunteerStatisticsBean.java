/*
 * Binds BaseImplModel to VolunteerStatisticsData, with Object as the second type argument.
 */
package com.velvazo.beileieducation.bean;

import com.velvazo.beileieducation.bean.basebean.BaseImplModel;

public class VolunteerStatisticsBean extends BaseImplModel<VolunteerStatisticsData,Object>{
}
