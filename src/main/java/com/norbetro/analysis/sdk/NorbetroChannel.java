/*
 * Defines the channel identifiers that the SDK accepts. Each constant holds the exact string that
 * gets compared, and CHANNEL_ARRAY repeats every constant's value in the same order.
 * AppHelper.loadChannels copies this array into its whitelist on first use. NorbetroKeyData checks
 * the resolved channel against that whitelist at init and again before every report, so a value
 * missing here makes InitSDK fail.
 */
package com.norbetro.analysis.sdk;

public class NorbetroChannel {
    /**
     * The values are matched, not the constant names, and matching is exact and case-sensitive.
     * For example, YIGUO accepts only "yg", and "7U" and "iGame" must be passed with the same
     * capitals.
     */
    public static final String _360 = "360";
    public static final String _4399 = "4399";
    public static final String IGAME = "iGame";
    public static final String ANZHI = "anzhi";
    public static final String BAIDU = "baidu";
    public static final String DANGLE = "downjoy";
    public static final String GUOPAN = "guopan";
    public static final String GIONEE = "gionee";
    public static final String LENOVO = "lenovo";
    public static final String MEIZU = "meizu";
    public static final String SIJIU = "sijiu";
    public static final String YIGUO = "yg";
    public static final String YOUYI = "yysc";
    public static final String JINJIA = "yj";
    public static final String MYAPP = "yyb";
    public static final String MZW = "mzw";
    public static final String OPPO = "oppo";
    public static final String PAPA = "papa";
    public static final String UC = "uc";
    public static final String VIVO = "vivo";
    public static final String HUAWEI = "huawei";
    public static final String WANDOUJIA = "wandoujia";
    public static final String XIAOMI = "xiaomi";
    public static final String NORBETRO = "norbetro";
    public static final String EWAN = "ewan";
    public static final String DROI = "droi";
    public static final String COOLPAD = "coolpad";
    public static final String ICC = "icc";
    public static final String YOUWAN = "youqu";
    public static final String _07073 = "07073";
    public static final String QUANMIN = "qm";
    public static final String QIANBAO = "qianbao";
    public static final String XIAOYAO = "xiaoyao";
    public static final String SHUNWANG = "sw";
    public static final String KAOPU = "kaopu";
    public static final String JULE = "jule";
    public static final String QUICK = "quick";
    public static final String TT = "tt";
    public static final String JFSC = "jfsc";
    public static final String LEHAIHAI = "lehaihai";
    public static final String AFW = "afw";
    public static final String _7U = "7U";
    public static final String YESHEN = "yeshen";
    public static final String _17173 = "17173";
    public static final String LVAN = "lvan";
    public static final String YOUXIA = "youxia";
    public static final String KUNDA = "kunda";
    public static final String ZHENGYOU = "zhengyou";
    public static final String SHUOWAN = "shuowan";
    public static final String QIXIAZI = "qixiazi";
    public static final String CHOUCHOU = "chouchou";
    public static final String KUAIFA = "kuaifa";
    public static final String BINGQIONG = "bingqiong";
    public static final String LONGYUE = "longyue";
    public static final String SOGOU = "sogou";
    public static final String WYH = "wyh";
    /**
     * A new constant is accepted only once its value is also added here. The array is public and
     * not final, but AppHelper copies it just once, while its list is still empty, so changes made
     * after the first channel check are never seen.
     */
    public static String[] CHANNEL_ARRAY = new String[]{"360", "4399", "iGame", "anzhi", "baidu", "downjoy", "guopan", "gionee", "lenovo", "meizu", "sijiu", "yg", "yysc", "yj", "yyb", "mzw", "oppo", "papa", "uc", "vivo", "huawei", "wandoujia", "xiaomi", "norbetro", "ewan", "droi", "coolpad", "icc", "youqu", "07073", "qm", "qianbao", "xiaoyao", "sw", "kaopu", "jule", "quick", "tt", "jfsc", "lehaihai", "afw", "7U", "yeshen", "17173", "lvan", "youxia", "kunda", "zhengyou", "shuowan", "qixiazi", "chouchou", "kuaifa", "bingqiong", "longyue", "sogou", "wyh"};
}
