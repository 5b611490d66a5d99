/*
 * Holds integer identifiers for id names in the rxfeature package as public static constants.
 * Constants are listed in alphabetical order, and their values rise in that same order. A new
 * entry keeps both orders only if it is placed by name and given a value between its neighbours.
 */
package com.vondear.rxfeature;

public final  class R$id {
    public static final int about_version_code = 2131296317;
    /**
     * activity_code_tool also names a layout in R$layout with a different value, because each
     * class is its own namespace.
     */
    public static final int activity_code_tool = 2131296386;
    public static final int auto_focus = 2131296421;
    public static final int bottom_mask = 2131296458;
    /**
     * The name is spelled containter, so lookups must use it exactly as written.
     */
    public static final int capture_containter = 2131296535;
    public static final int capture_crop_layout = 2131296536;
    public static final int capture_preview = 2131296537;
    public static final int capture_scan_line = 2131296538;
    /**
     * The three complete_ entries have consecutive values, as do the capture_ and decode groups.
     */
    public static final int complete_password = 2131296576;
    public static final int complete_qrpaword = 2131296577;
    public static final int complete_zhuce = 2131296578;
    public static final int decode = 2131296608;
    public static final int decode_failed = 2131296609;
    public static final int decode_succeeded = 2131296610;
    public static final int encode_failed = 2131296654;
    public static final int encode_succeeded = 2131296655;
    public static final int et_bar_code = 2131296665;
    public static final int et_qr_code = 2131296689;
    public static final int gridview = 2131296759;
    public static final int imageView1 = 2131296788;
    public static final int imageView2 = 2131296789;
    public static final int iv_bar_code = 2131296858;
    public static final int iv_create_bar_code = 2131296906;
    public static final int iv_create_qr_code = 2131296907;
    public static final int iv_qr_code = 2131297045;
    public static final int launch_product_query = 2131297165;
    public static final int left_mask = 2131297179;
    public static final int ll_bar = 2131297230;
    public static final int ll_bar_code = 2131297231;
    public static final int ll_bar_root = 2131297232;
    public static final int ll_code = 2131297266;
    public static final int ll_qr = 2131297437;
    public static final int ll_qr_root = 2131297438;
    public static final int ll_scan_help = 2131297459;
    public static final int ll_scaner = 2131297460;
    /**
     * nestedScrollView keeps its camel case, and Java field names are case sensitive.
     */
    public static final int nestedScrollView = 2131297680;
    public static final int quit = 2131297755;
    public static final int register_phone_edittext = 2131297773;
    public static final int restart_preview = 2131297775;
    public static final int return_scan_result = 2131297776;
    public static final int right_mask = 2131297786;
    public static final int rl_title = 2131297951;
    public static final int rx_title = 2131298007;
    public static final int search_book_contents_failed = 2131298027;
    public static final int search_book_contents_succeeded = 2131298028;
    public static final int split = 2131298084;
    public static final int ticker_made_count = 2131298170;
    public static final int ticker_scan_count = 2131298171;
    public static final int top_back = 2131298194;
    public static final int top_mask = 2131298196;
    public static final int top_openpicture = 2131298197;
    /**
     * webview and zhuce_title end the sequence with its largest values.
     */
    public static final int webview = 2131299625;
    public static final int zhuce_title = 2131299643;

    /**
     * Being private, this constructor leaves the class usable only through its static fields.
     */
    private R$id() {
    }
}
