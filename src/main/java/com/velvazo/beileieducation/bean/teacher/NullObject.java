/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.velvazo.beileieducation.bean.teacher;

public class NullObject {
}
