/*
 * Builds one request-parameter map per server call by pairing each argument with the field name
 * the server reads and passing the pairs to map(). No method checks, trims or converts values, so
 * dates, page numbers and flags arrive exactly as the caller formats them. A null argument becomes
 * a null map value.
 */
package com.velvazo.beileieducation.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters for each endpoint, keyed as the server reads them.
 */
public class URL {

    /**
     * Reads its arguments as key, value pairs: map("a", "1", "b", "2") gives {a=1, b=2}. A
     * repeated key keeps its last value, and HashMap does not preserve pair order.
     */
    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Steps by two. An odd argument count makes keyValues[i + 1] run past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static Map<String, String> getLoginParams(String account, String password, String registrationId, String deviceType) {
        return map("account", account, "password", password, "registration_id", registrationId, "device_type", deviceType);
    }

    public static Map<String, String> getReceiveConfirmParams(String userId) {
        return map("user_id", userId);
    }

    public static Map<String, String> getNoticeListParams(String userId, String pageNum, String calendarId) {
        return map("user_id", userId, "page_num", pageNum, "calendar_id", calendarId);
    }

    public static Map<String, String> getAchieveListParams(String userId, String pageNum, String keyword, String source) {
        return map("user_id", userId, "page_num", pageNum, "keyword", keyword, "source", source);
    }

    public static Map<String, String> getAchieveDetailParams(String userId, String id) {
        return map("user_id", userId, "id", id);
    }

    public static Map<String, String> getAchieveSubmitParams(String userId, String title, String content) {
        return map("user_id", userId, "title", title, "content", content);
    }

    public static Map<String, String> getCancleCourseParams(String userId, String courseId) {
        return map("user_id", userId, "course_id", courseId);
    }

    /**
     * Keyed by identity_code instead of user_id. The confirmation is sent as its own field, and
     * nothing here compares it with the new password.
     */
    public static Map<String, String> getChangePasswordParams(String identityCode, String oldPassword, String newPassword, String confirmPassword) {
        return map("identity_code", identityCode, "old_password", oldPassword, "new_password", newPassword, "confirm_password", confirmPassword);
    }

    /**
     * Only role selects the list; no page number or user is sent.
     */
    public static Map<String, String> getCommonProblemListPage(String role) {
        return map("role", role);
    }

    public static Map<String, String> getCourseCalendarParams(String userId) {
        return map("user_id", userId);
    }

    public static Map<String, String> getCourseDetailParams(String userId, String courseId) {
        return map("user_id", userId, "course_id", courseId);
    }

    public static Map<String, String> getCourseEvaluatedParams(String userId, String courseId, String evaluate, String content) {
        return map("user_id", userId, "course_id", courseId, "evaluate", evaluate, "content", content);
    }

    /**
     * Identifies the visit by card_log_id and sends two satisfaction fields in place of evaluate.
     */
    public static Map<String, String> getCourseEvaluatedParams2(String userId, String courseId, String cardLogId, String isSatisfied, String teacherIsSatisfied, String content) {
        return map("user_id", userId, "course_id", courseId, "card_log_id", cardLogId, "is_satisfied", isSatisfied, "teacher_is_satisfied", teacherIsSatisfied, "content", content);
    }

    public static Map<String, String> getCourseHasEvaluatedParams(String userId, String courseId, String cardLogId) {
        return map("user_id", userId, "course_id", courseId, "card_log_id", cardLogId);
    }

    public static Map<String, String> getCourseRegisterParams(String userId, String courseId) {
        return map("user_id", userId, "course_id", courseId);
    }

    /**
     * start_date and end_date pass through as given strings. getSignParams and
     * getReceiveListParams send the same pair.
     */
    public static Map<String, String> getCourseScheduleParams(String userId, String startDate, String endDate, String calendarId) {
        return map("user_id", userId, "start_date", startDate, "end_date", endDate, "calendar_id", calendarId);
    }

    public static Map<String, String> getFeedbackDetail(String userId, String id) {
        return map("user_id", userId, "id", id);
    }

    public static Map<String, String> getFeedbackList(String userId, String pageNum) {
        return map("user_id", userId, "page_num", pageNum);
    }

    public static Map<String, String> getQuestionSubmitParams(String userId, String id, String answers) {
        return map("user_id", userId, "id", id, "answers", answers);
    }

    public static Map<String, String> getReceiveListParams(String userId, String startDate, String endDate) {
        return map("user_id", userId, "start_date", startDate, "end_date", endDate);
    }

    /**
     * Matches the account by identity code plus student and parent names, the fields the reset
     * screen collects.
     */
    public static Map<String, String> getRsetPasswordParams(String identityCode, String studentName, String parentName) {
        return map("identity_code", identityCode, "student_name", studentName, "parent_name", parentName);
    }

    public static Map<String, String> getSignParams(String userId, String startDate, String endDate) {
        return map("user_id", userId, "start_date", startDate, "end_date", endDate);
    }

    public static Map<String, String> getTeacherReceiveParams(String userId, String date) {
        return map("user_id", userId, "date", date);
    }

    /**
     * Keyed by the record id rather than user_id.
     */
    public static Map<String, String> getTeacherUpdateParams(String id, String address, String phone) {
        return map("id", id, "address", address, "phone", phone);
    }
}
