/*
 * Holds integer IDs for string resources as public static final int fields, one per string, so
 * code can name a string by constant instead of by a bare number. The class has no methods or
 * state, only constants whose values rise strictly in the listed order, grouped in contiguous runs
 * separated by gaps. Because each field is a compile-time constant, Java copies its value into
 * every class that reads it, so a changed number here reaches only callers that are recompiled.
 */
package app.res;

// String resource IDs.
public final class StringResources {
    /**
     * The first run covers 27 fields from 2132017153 to 2132017179 with no holes: 2132017179 minus
     * 2132017153 is 26, plus one gives 27. Inserting a field inside this run therefore means
     * either shifting every later value in it or choosing a number outside the run.
     */
    public static final int abc_action_bar_home_description = 2132017153;
    public static final int abc_action_bar_up_description = 2132017154;
    public static final int abc_action_menu_overflow_description = 2132017155;
    public static final int abc_action_mode_done = 2132017156;
    public static final int abc_activity_chooser_view_see_all = 2132017157;
    public static final int abc_activitychooserview_choose_application = 2132017158;
    public static final int abc_capital_off = 2132017159;
    public static final int abc_capital_on = 2132017160;
    /**
     * Nine shortcut label constants, alt through sym, take 2132017161 to 2132017169 in steps of
     * one, and the prepend label follows directly at 2132017170.
     */
    public static final int abc_menu_alt_shortcut_label = 2132017161;
    public static final int abc_menu_ctrl_shortcut_label = 2132017162;
    public static final int abc_menu_delete_shortcut_label = 2132017163;
    public static final int abc_menu_enter_shortcut_label = 2132017164;
    public static final int abc_menu_function_shortcut_label = 2132017165;
    public static final int abc_menu_meta_shortcut_label = 2132017166;
    public static final int abc_menu_shift_shortcut_label = 2132017167;
    public static final int abc_menu_space_shortcut_label = 2132017168;
    public static final int abc_menu_sym_shortcut_label = 2132017169;
    public static final int abc_prepend_shortcut_label = 2132017170;
    public static final int abc_search_hint = 2132017171;
    public static final int abc_searchview_description_clear = 2132017172;
    public static final int abc_searchview_description_query = 2132017173;
    public static final int abc_searchview_description_search = 2132017174;
    public static final int abc_searchview_description_submit = 2132017175;
    public static final int abc_searchview_description_voice = 2132017176;
    public static final int abc_shareactionprovider_share_with = 2132017177;
    public static final int abc_shareactionprovider_share_with_application = 2132017178;
    public static final int abc_toolbar_collapse_description = 2132017179;
    /**
     * Numbering jumps from 2132017179 to 2132017268 here, a step of 89, so no field in this class
     * holds the 88 values in between; code must not treat these IDs as dense or derive one group's
     * IDs from another's.
     */
    public static final int appbar_scrolling_view_behavior = 2132017268;
    /**
     * This value stands alone, with 2132017268 just before it and 2132017611 just after it.
     */
    public static final int common_google_play_services_unknown_issue = 2132017375;
    /**
     * The largest run starts here: 112 fields from 2132017611 through 2132017722, each exactly one
     * above the field before it, ending at gmts_yield_partner_not_tested_message.
     */
    public static final int gmts_ad_format_load_success_title = 2132017611;
    public static final int gmts_ad_load = 2132017612;
    public static final int gmts_ad_load_in_progress_title = 2132017613;
    public static final int gmts_ad_source_custom_event_title_format = 2132017614;
    public static final int gmts_ad_unit_details_title = 2132017615;
    public static final int gmts_ad_unit_format_label_format = 2132017616;
    public static final int gmts_ad_unit_id = 2132017617;
    public static final int gmts_ad_units = 2132017618;
    public static final int gmts_adapter = 2132017619;
    public static final int gmts_adapter_initialization_status = 2132017620;
    public static final int gmts_button_agree = 2132017621;
    public static final int gmts_button_cancel = 2132017622;
    public static final int gmts_button_load_ad = 2132017623;
    public static final int gmts_button_load_ads = 2132017624;
    public static final int gmts_button_ok = 2132017625;
    public static final int gmts_button_show_ad = 2132017626;
    public static final int gmts_button_try_again = 2132017627;
    public static final int gmts_compatible_with_format_ads = 2132017628;
    public static final int gmts_custom_event = 2132017629;
    public static final int gmts_disclaimer_confirmation = 2132017630;
    public static final int gmts_disclaimer_link_text = 2132017631;
    public static final int gmts_disclaimer_text = 2132017632;
    public static final int gmts_disclaimer_title = 2132017633;
    public static final int gmts_error_internal_error = 2132017634;
    public static final int gmts_error_invalid_request = 2132017635;
    public static final int gmts_error_missing_components_message = 2132017636;
    public static final int gmts_error_missing_components_title = 2132017637;
    public static final int gmts_error_network_error = 2132017638;
    public static final int gmts_error_no_fill_message = 2132017639;
    public static final int gmts_error_no_fill_title = 2132017640;
    public static final int gmts_error_unsupported_ad_load_format = 2132017641;
    public static final int gmts_error_yield_partner_no_fill_message = 2132017642;
    public static final int gmts_error_yield_partner_no_fill_title = 2132017643;
    public static final int gmts_failing_ad_units = 2132017644;
    public static final int gmts_format = 2132017645;
    public static final int gmts_format_banner = 2132017646;
    public static final int gmts_format_banner_interstitial = 2132017647;
    public static final int gmts_format_interstitial = 2132017648;
    public static final int gmts_format_native = 2132017649;
    public static final int gmts_format_rewarded = 2132017650;
    public static final int gmts_found = 2132017651;
    public static final int gmts_info_label = 2132017652;
    public static final int gmts_link_text_learn_more = 2132017653;
    public static final int gmts_loading_ads_message = 2132017654;
    public static final int gmts_loading_ads_title = 2132017655;
    public static final int gmts_log_text_app_id_missing = 2132017656;
    public static final int gmts_log_text_device_not_registered = 2132017657;
    public static final int gmts_manifest = 2132017658;
    public static final int gmts_mapped_ad_unit_details_title = 2132017659;
    public static final int gmts_mapped_ad_units = 2132017660;
    public static final int gmts_native_advertiser = 2132017661;
    public static final int gmts_native_body = 2132017662;
    /**
     * The false and true variants are consecutive, 2132017663 then 2132017664, and the not-ready
     * and ready status pair later in the run follows the same pattern at 2132017711 and
     * 2132017712.
     */
    public static final int gmts_native_contains_video_false = 2132017663;
    public static final int gmts_native_contains_video_true = 2132017664;
    public static final int gmts_native_cta = 2132017665;
    public static final int gmts_native_headline = 2132017666;
    public static final int gmts_native_icon = 2132017667;
    public static final int gmts_native_image = 2132017668;
    public static final int gmts_native_price = 2132017669;
    public static final int gmts_native_star_rating = 2132017670;
    public static final int gmts_native_store = 2132017671;
    /**
     * The three "not found" style constants for ad units, yield groups and yield partners sit
     * together at 2132017672 to 2132017674, each a distinct value despite the similar names.
     */
    public static final int gmts_no_ad_units_found = 2132017672;
    public static final int gmts_no_yield_groups_found = 2132017673;
    public static final int gmts_no_yield_partners_found = 2132017674;
    public static final int gmts_not_found = 2132017675;
    public static final int gmts_not_tested_label = 2132017676;
    public static final int gmts_not_tested_message = 2132017677;
    public static final int gmts_not_tested_title = 2132017678;
    public static final int gmts_num_ads_selected = 2132017679;
    /**
     * The two open bidding load error constants and the three partner constants after them occupy
     * 2132017680 to 2132017684 in listed order.
     */
    public static final int gmts_open_bidding_load_error_inititialization_format = 2132017680;
    public static final int gmts_open_bidding_load_error_test_device_format = 2132017681;
    public static final int gmts_open_bidding_partner = 2132017682;
    public static final int gmts_open_bidding_partner_format = 2132017683;
    public static final int gmts_open_bidding_partners = 2132017684;
    public static final int gmts_parameter_label = 2132017685;
    public static final int gmts_placeholder_search_ad_source = 2132017686;
    public static final int gmts_placeholder_search_ad_units = 2132017687;
    public static final int gmts_placeholder_search_yield_groups = 2132017688;
    public static final int gmts_placeholder_search_yield_partner = 2132017689;
    public static final int gmts_register_device_button = 2132017690;
    public static final int gmts_register_device_detail = 2132017691;
    public static final int gmts_register_device_dismiss = 2132017692;
    public static final int gmts_register_device_title = 2132017693;
    public static final int gmts_retrieved_assets = 2132017694;
    public static final int gmts_sdk = 2132017695;
    public static final int gmts_search_title = 2132017696;
    public static final int gmts_section_ad_load = 2132017697;
    public static final int gmts_section_ad_source_configuration = 2132017698;
    public static final int gmts_section_ad_unit_info = 2132017699;
    public static final int gmts_section_configuration_errors = 2132017700;
    public static final int gmts_section_implementation = 2132017701;
    public static final int gmts_section_mapped_ad_unit_info = 2132017702;
    public static final int gmts_section_missing_components = 2132017703;
    public static final int gmts_section_open_bidding_ad_sources = 2132017704;
    public static final int gmts_section_open_bidding_yield_partners = 2132017705;
    public static final int gmts_section_waterfall_ad_sources = 2132017706;
    public static final int gmts_section_waterfall_ad_yield_partners = 2132017707;
    public static final int gmts_section_working = 2132017708;
    public static final int gmts_section_yield_group_info = 2132017709;
    public static final int gmts_section_yield_partner_configuration = 2132017710;
    public static final int gmts_status_not_ready = 2132017711;
    public static final int gmts_status_ready = 2132017712;
    public static final int gmts_subtitle_open_bidding_ad_source = 2132017713;
    public static final int gmts_subtitle_waterfall_ad_source = 2132017714;
    public static final int gmts_used_by = 2132017715;
    public static final int gmts_version_string_format = 2132017716;
    public static final int gmts_working_ad_units = 2132017717;
    /**
     * Its value, 2132017718, is one below gmts_yield_group_details_title. The values follow the
     * listed order of the fields, not a case-insensitive reading of the names.
     */
    public static final int gmts_yield_groupID = 2132017718;
    public static final int gmts_yield_group_details_title = 2132017719;
    public static final int gmts_yield_group_format_label_format = 2132017720;
    public static final int gmts_yield_groups = 2132017721;
    public static final int gmts_yield_partner_not_tested_message = 2132017722;
    /**
     * Another isolated value, 2132017818, reached by a step of 96 from 2132017722 at the end of
     * the previous run.
     */
    public static final int item_view_role_description = 2132017818;
    /**
     * The three badge constants do not form one run: 2132017913 is followed by 2132017926, a step
     * of 13, and only the last two are consecutive.
     */
    public static final int mtrl_badge_numberless_content_description = 2132017913;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132017926;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132017927;
    /**
     * Seven constants fill 2132017986 through 2132017992 without holes, from
     * offline_notification_text to offline_opt_in_title.
     */
    public static final int offline_notification_text = 2132017986;
    public static final int offline_notification_title = 2132017987;
    public static final int offline_opt_in_confirm = 2132017988;
    public static final int offline_opt_in_confirmation = 2132017989;
    public static final int offline_opt_in_decline = 2132017990;
    public static final int offline_opt_in_message = 2132017991;
    public static final int offline_opt_in_title = 2132017992;
    /**
     * These seven fields take consecutive values from 2132018111 to 2132018117. Each sN equals
     * 2132018110 plus N, for example 2132018110 + 4 = 2132018114 for s4, and that relation holds
     * only while the run stays unbroken.
     */
    public static final int s1 = 2132018111;
    public static final int s2 = 2132018112;
    public static final int s3 = 2132018113;
    public static final int s4 = 2132018114;
    public static final int s5 = 2132018115;
    public static final int s6 = 2132018116;
    public static final int s7 = 2132018117;
    /**
     * A step of 4 separates this value from the previous run: 2132018117 to 2132018121.
     */
    public static final int search_menu_title = 2132018121;
    /**
     * This is the highest value in the class, 2132018139. The lowest is 2132017153 on
     * abc_action_bar_home_description, so every constant lies within a span of 986.
     */
    public static final int status_bar_notification_info_overflow = 2132018139;
}
