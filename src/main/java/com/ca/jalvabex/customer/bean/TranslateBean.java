/*
 * Models a translation reply: detected source languages with their confidences, the source text,
 * an overall confidence, and sentences pairing original with translated text plus engine debug
 * info. SpellBean has no fields, so it carries no data.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

/**
 * 描述：翻译的接口bean
 */
public class TranslateBean {

    public LdResultBean ld_result;
    public SpellBean spell;
    public String src;
    public double confidence;
    public List<SentencesBean> sentences;

    public static class LdResultBean {
        public List<String> extended_srclangs;
        public List<String> srclangs;
        /**
         * This confidence list is separate from srclangs, and nothing here ties the two lists
         * together by position.
         */
        public List<Double> srclangs_confidences;
    }

    public static class SpellBean {
    }

    public static class SentencesBean {
        public int backend;
        public String orig;
        public String trans;
        public List<TranslationEngineDebugInfoBean> translation_engine_debug_info;

        public static class TranslationEngineDebugInfoBean {
            public ModelTrackingBean model_tracking;

            public static class ModelTrackingBean {
                public String checkpoint_md5;
                public String launch_doc;
            }
        }
    }
}
