/*
 * Collects the server endpoints as compile-time string constants, each built by a string template
 * from the one base address, so changing DEFAULT_SERVER moves every endpoint at once. Because they
 * are const val, Kotlin inlines the resolved strings into every place that uses them, so changing
 * them takes effect only after that code is recompiled.
 */
package com.velvazo.beileieducation.systemconst

/**
 * A singleton that only holds constants, so it keeps no state and needs no setup or call order.
 */
object SystemConst {
    //SERVER
    const val DEFAULT_SERVER = "https://app.school-service.example/interface"

    //LOGIN
    const val LOGIN_URL = "${DEFAULT_SERVER}/app/login"
    const val LOGOUT = "${DEFAULT_SERVER}/app/logout"
    const val SIGN_URL = "${DEFAULT_SERVER}/app/sign/list"
    const val CHANGE_PASSWORD_URL = "${DEFAULT_SERVER}/app/password/update"
    const val RESET_PASSWORD_URL = "${DEFAULT_SERVER}/app/password/reset"

    // CHILDPROFILE
    const val STUDENT_DETAIL_URL = "${DEFAULT_SERVER}/app/student/detail"
    const val STUDENT_CLASS_HISTORY_URL = "${DEFAULT_SERVER}/app/student/class_history"
    const val STUDENT_PHOTO_URL = "${DEFAULT_SERVER}/app/student/photo"

    // QUESTION
    const val QUESTION_LIST_URL = "${DEFAULT_SERVER}/app/questionnaire/list"
    const val QUESTION_DETAIL_URL = "${DEFAULT_SERVER}/app/questionnaire/detail"
    const val QUESTION_SUBMIT_URL = "${DEFAULT_SERVER}/app/questionnaire/submit"

    // PARENT
    const val PARENT_DETAIL_URL = "${DEFAULT_SERVER}/app/parent/detail"
    const val PARENT_UPDATE_URL = "${DEFAULT_SERVER}/app/parent/update"
    const val PARENT_PHOTO_URL = "${DEFAULT_SERVER}/app/parent/photo"

    // TEACHER
    const val TEACHER_DETAIL_URL = "${DEFAULT_SERVER}/app/teacher/detail"
    const val TEACHER_UPDATE_URL = "${DEFAULT_SERVER}/app/teacher/update"
    const val TEACHER_PHOTO_URL = "${DEFAULT_SERVER}/app/teacher/photo"
    const val TEACHER_RECEIVE_URL = "${DEFAULT_SERVER}/app/teacher/receive/list"
    const val TEACHER_STUDENT_URL = "${DEFAULT_SERVER}/app/teacher/student"
    const val TEACHER_COURSE_LIST_URL = "${DEFAULT_SERVER}/app/teacher/course_list"
    /**
     * It is grouped with the teacher endpoints, but its path sits under /app/receive, next to
     * RECEIVE_LIST_URL and RECEIVE_CONFIRM_URL.
     */
    const val HAS_CONFIRM_URL = "${DEFAULT_SERVER}/app/receive/has_confirm"

    // COURSE
    const val COURSE_CALENDAR_URL = "${DEFAULT_SERVER}/app/calendar/list"
    const val COURSE_REGISTER_URL = "${DEFAULT_SERVER}/app/course/register"
    const val COURSE_DETAIL_URL = "${DEFAULT_SERVER}/app/course/detail"
    /**
     * The paths here differ only in the last segment (has_evaluated against evaluate), so mixing
     * up these two constants would still build a valid-looking URL and fail only on the server.
     */
    const val COURSE_HAS_EVALUATED_URL = "${DEFAULT_SERVER}/app/course/has_evaluated"
    const val COURSE_EVALUATED_URL = "${DEFAULT_SERVER}/app/course/evaluate"

    // ACHIEVEMENT
    const val ACHIEVE_LIST_URL = "${DEFAULT_SERVER}/app/achievement/list"
    const val ACHIEVE_DETAIL_URL = "${DEFAULT_SERVER}/app/achievement/detail"
    const val ACHIEVEMENT_SUBMIT_URL = "${DEFAULT_SERVER}/app/achievement/submit"

    // RECEIVE
    const val RECEIVE_LIST_URL = "${DEFAULT_SERVER}/app/receive/list"
    const val RECEIVE_CONFIRM_URL = "${DEFAULT_SERVER}/app/receive/confirm"


    // MESSAGE
    const val MESSAGE_LIST_URL = "${DEFAULT_SERVER}/app/message/list"
    const val MESSAGE_UNREAD_URL = "${DEFAULT_SERVER}/app/message/unread_count"
    const val MESSAGE_UPDATE_URL = "${DEFAULT_SERVER}/app/message/update"

    // NOTICE
    const val NOTICE_LIST_URL = "${DEFAULT_SERVER}/app/notice/list"
    const val NOTICE_DETAIL_URL = "${DEFAULT_SERVER}/app/notice/detail"

    // COURSESEARCH
    const val COURSE_SEARCH_URL = "${DEFAULT_SERVER}/app/course/search"

    // STATISTIC
    const val AREA_STATISTICS_URL = "${DEFAULT_SERVER}/app/bureau/area/statistics"
    /**
     * Every statistics endpoint shares the /app/bureau prefix.
     */
    const val SCHOOL_LIST_URL = "${DEFAULT_SERVER}/app/bureau/school/list"
    const val COURSE_STATISTICS_URL = "${DEFAULT_SERVER}/app/bureau/course/statistics"
    const val VOLUNTEER_STATISTICS_URL = "${DEFAULT_SERVER}/app/bureau/volunteer/statistics"
    const val TEACHER_STATISTICS_URL = "${DEFAULT_SERVER}/app/bureau/teacher/statistics"

    // COURSE
    const val COURSE_CATEGORY_URL = "${DEFAULT_SERVER}/app/course/category"
    /**
     * This second COURSE group adds more /app/course paths beside those in the first COURSE group
     * and COURSE_SEARCH_URL.
     */
    const val COURSE_SCHEDULE_URL = "${DEFAULT_SERVER}/app/course/schedule"
    const val COURSE_CLIST_URL = "${DEFAULT_SERVER}/app/course/list"
    /**
     * The name is kept as written, and the path uses a camelCase segment where most paths here use
     * snake_case. URL paths are compared case-sensitively, so the segment must stay exactly as the
     * server expects.
     */
    const val CANCLECOURSE = "${DEFAULT_SERVER}/app/course/cancelCourse"

    // PROTOCOL
    const val PROTOCOL_URL = "${DEFAULT_SERVER}/app/protocol/detail"

    // ABOUT
    const val ABOUT_URL = "${DEFAULT_SERVER}/app/about"

    /**
     * These constants have no section header. The single and batch sign-in paths differ only in
     * their final segment.
     */
    const val QUICKER_SIGN_SINGLE_SIGN_IN = "${DEFAULT_SERVER}/app/quickerSign/singleSignIn"
    const val QUICKER_SIGN_BATCH_SIGN_IN = "${DEFAULT_SERVER}/app/quickerSign/batchSignIn"
    const val QUICKER_SIGN_COURSE_STUDENT_LIST = "${DEFAULT_SERVER}/app/quickerSign/courseStudentList"
    const val QUICKER_SIGN_COURSELIST = "${DEFAULT_SERVER}/app/quickerSign/courseList"

    // PROBLEM.
    const val QUERY_FEEDBACK_DETAIL = "$DEFAULT_SERVER/app/feedback/detail"
    const val QUERY_FEEDBACK_LIST = "$DEFAULT_SERVER/app/feedback/list"
    const val QUERY_FEEDBACK_SAVE = "$DEFAULT_SERVER/app/feedback/save"
    /**
     * The path names the Android version info explicitly.
     */
    const val QUERY_VERSION_INFO = "$DEFAULT_SERVER/app/version/androidVersionInfo"
    const val GET_COMMON_PROBLEM_LIST_PAGE = "$DEFAULT_SERVER/app/commonProblem/getCommonProblemList"
    /**
     * The growthUp endpoints sit under the PROBLEM header but use their own /app/growthUp path.
     * Their mixed-case segments must be kept exactly as written.
     */
    const val STUDENT_GROWING_LIST = "$DEFAULT_SERVER/app/growthUp/growthUpList"
    const val STUDENT_GROWING_DETAIL = "$DEFAULT_SERVER/app/growthUp/growthUpDetail"
    const val STUDENT_GROWING_PUBLISH = "$DEFAULT_SERVER/app/growthUp/submit"
}
