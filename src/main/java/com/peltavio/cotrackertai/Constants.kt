/*
 * Holds string constants in a companion object, read as Constants.NAME without an instance: an app
 * ID, ad unit IDs and seven text strings.
 */
package com.peltavio.cotrackertai

class Constants {
    companion object {
        /**
         * APP_ID equals the literal App passes to MobileAds.initialize, but that call does not
         * read this constant, so changing one leaves the other unchanged.
         */
        const val APP_ID = "YOUR_ADMOB_APP_ID"
        const val ADS_I1 = "YOUR_AD_UNIT_ID_I1"
        const val ADS_I2 = "YOUR_AD_UNIT_ID_I2"
        const val ADS_I3 = "YOUR_AD_UNIT_ID_I3"
        const val ADS_I4 = "YOUR_AD_UNIT_ID_I4"
        /**
         * Each const val is inlined into the code that reads it at compile time, so a changed
         * value takes effect only once that code is recompiled.
         */
        const val ADS_IT = "ca-app-pub-3940256099942544/1033173712"
        const val ADS_RE = "YOUR_AD_UNIT_ID_RE"
        const val ADS_BT = "ca-app-pub-3940256099942544/6300978111"
        const val ac = "\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u1022\u107c\u103a\u1015\u1035\u107c\u103a\u101a\u1030\u1087"
        const val nc = "\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u1010\u102d\u102f\u1075\u103a\u1089\u1078\u1015\u103a\u1038\u1019\u1085\u1004\u103a\u1038"
        const val nd = "\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u1010\u102d\u102f\u1075\u103a\u1089\u1010\u1062\u1086"
        const val tc = "\u1081\u1030\u1019\u103a\u1088\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u1078\u1015\u103a\u1038\u1019\u1085\u1004\u103a\u1038"
        const val td = "\u1081\u1030\u1019\u103a\u1088\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u1022\u107c\u103a\u1010\u1062\u1086"
        const val se = "\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u101c\u1086\u1088\u1019\u1086\u1088\u1078\u1082\u103a"
        const val tr = "\u1081\u1030\u1019\u103a\u1088\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u101a\u1083\u101c\u1086\u1088"
    }
}
