/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.velvazo.beileieducation.bean;

public class CourseStatisticsData {
}
