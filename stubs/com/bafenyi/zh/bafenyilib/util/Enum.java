// Stand-in for the maker's app-service SDK: the page and update-type constants.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    /**
     * Pages openUrl can open; title names the page.
     */
    public enum UrlType {
        UrlTypeUserAgreement("用户协议"), UrlTypePrivacy("隐私政策"), UrlTypeMoreApp("更多应用"), UrlTypeFeedBack("意见反馈");

        public final String title;

        UrlType(String title) {
            this.title = title;
        }
    }

    public enum ShowUpdateType {
        ShowUpdateTypeNone
    }
}
