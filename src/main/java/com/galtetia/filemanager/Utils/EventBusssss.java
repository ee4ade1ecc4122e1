/*
 * Five static holder classes each wrap one string, set once in the constructor and read back
 * through getStrMsg. The distinct class is the only thing that tells one message from another, so
 * any code that posts or receives one of them picks it by type.
 */
package com.galtetia.filemanager.Utils;

public class EventBusssss {

    public static class MessageWrap {
        private String strMsg;
        public MessageWrap(String strMsg) {
            this.strMsg = strMsg;
        }
        public String getStrMsg() {
            return strMsg;
        }

    }
    /**
     * Holds the same single string as MessageWrap; only its type differs.
     */
    public static class diary_shuaxin {
        private String strMsg;

        public diary_shuaxin(String strMsg) {
            this.strMsg = strMsg;
        }

        public String getStrMsg() {
            return strMsg;
        }
    }
    public static class getString {
        private String strMsg;

        public getString(String strMsg) {
            this.strMsg = strMsg;
        }

        public String getStrMsg() {
            return strMsg;
        }
    }
    public static class getClose {
        private String strMsg;

        public getClose(String strMsg) {
            this.strMsg = strMsg;
        }

        public String getStrMsg() {
            return strMsg;
        }
    }
    public static class getTure {
        private String strMsg;

        public getTure(String strMsg) {
            this.strMsg = strMsg;
        }

        public String getStrMsg() {
            return strMsg;
        }
    }
}
