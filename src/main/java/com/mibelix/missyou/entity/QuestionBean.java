/*
 * FAQ reply filled by Gson: body lists the entries, and each entry is a title and content pair
 * that has getters only.
 */
package com.mibelix.missyou.entity;

import java.util.List;

/**
 * 常见问题回复：body 为问题数组。
 */
public class QuestionBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
