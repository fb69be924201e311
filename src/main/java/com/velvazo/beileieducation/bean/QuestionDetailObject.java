/*
 * A questionnaire is held as an id with a list of subjects, and each subject holds a list of
 * options. The fields are filled through reflection, because no constructor assigns them. Only
 * que_state on a subject and has_selected on an option have setters, so these are the two values
 * that client code can change after loading to record answers. Both are primitive ints, so they
 * start at 0 when absent.
 */
package com.velvazo.beileieducation.bean;

import java.util.List;

/**
 * A questionnaire; que_state is set on the client once a subject has an answer.
 */
public class QuestionDetailObject {
    private String id;
    /**
     * Null when not filled. Callers iterating over it must check for null first.
     */
    private List<SubjectsBean> subjects;

    public String getId() {
        return id;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public static class SubjectsBean {
        private String id;
        private String title;
        /**
         * An integer whose values are not given meanings in this class. It defaults to 0 when
         * absent.
         */
        private int type;
        private List<OptionsBean> options;
        /**
         * Stays 0 until setQue_state is called, so a fresh subject reads as unanswered under any
         * check that treats 0 that way.
         */
        private int que_state;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public int getQue_state() {
            return que_state;
        }

        public void setQue_state(int que_state) {
            this.que_state = que_state;
        }

        public static class OptionsBean {
            private String id;
            private String title;
            /**
             * An int flag that client code can rewrite through setHas_selected. Nothing here keeps
             * the flags of sibling options consistent with each other or with que_state.
             */
            private int has_selected;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getHas_selected() {
                return has_selected;
            }

            public void setHas_selected(int has_selected) {
                this.has_selected = has_selected;
            }
        }
    }
}
