/*
 * Integer codes shared by the connectors and their listeners, grouped into nested classes that
 * serve only as namespaces for constants. Platform ids are neither contiguous nor listed in value
 * order, so code must compare against the named constants and not against ranges.
 */
package com.welmelin.social;

public class Enum
{

    public class Platform
    {
        /**
         * Negative, so it cannot collide with any other platform id below, all of which are zero
         * or above.
         */
        public final static int Invalid = -1;
        public final static int None = 0;
        public final static int Guest = 1;
        public final static int Facebook = 2;
        public final static int Line = 3;
        public final static int Google = 4;
        public final static int GameCenter = 5;
        public final static int WhatsApp = 6;
        public final static int QQ = 7;
        public final static int WeChat = 8;
        public final static int Twitter = 9;
        public final static int Direct = 10;

        public final static int FL = 22;

        public final static int OneStore = 24;

        public final static int SQ = 21;
        public final static int Xsolla = 23;
        public final static int ShareSDK = 31;
    }

    public class PurchaseResult
    {
        /**
         * All three status groups reuse 0 to 2 for Succeed, Canceled and Failed, so a bare int
         * does not tell which group it came from.
         */
        public final static int Succeed = 0;
        public final static int Canceled = 1;
        public final static int Failed = 2;
        public final static int AlreadyOwned = 3;
    }

    public class LoginStatus
    {
        public final static int Succeed = 0;
        public final static int Canceled = 1;
        public final static int Failed = 2;
    }

    public class ShareStatus
    {
        public final static int Succeed = 0;
        public final static int Canceled = 1;
        public final static int Failed = 2;
        public final static int NotInstalled = 3;
    }
}
