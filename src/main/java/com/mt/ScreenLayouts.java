/*
 * Builds one table at class initialization that maps string keys to layout resource ids for the
 * app's activities, dialogs, fragments, list items, a sheet and an empty view. Each key is
 * computed at run time by OooO0O0_2.OooOOO0 from two byte arrays, and each value is the matching
 * R.layout constant. Callers read the table through the static field.
 */
package com.mt;

import com.google.firebase.OooO0O0_2;

import java.util.HashMap;

/**
 * Abstract and holding only static members, so it is a holder for the table and is never
 * instantiated directly.
 */
public abstract class ScreenLayouts {
    // Layout resource ids keyed by layout tag (see DataBinderMapperImpl.getLayoutId)
    public static final HashMap<String, Integer>  layoutByKey  = new HashMap<>(45);


    static {
        // Keys must differ, because put replaces the value stored under an equal key; two equal
        // keys would leave only the later layout id and fewer than 45 entries.
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_access_control);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_boot);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_change_pwd);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_invite);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_main);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_node);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_notice);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_notice_detail);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_order_detail);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_order_list);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_plan_choose);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_plan_config);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_profile);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_reset_pwd);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_settings);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_sign_in);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_sign_up);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_ticket);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_ticket_msg);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_ticket_new);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_traffic_log);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_transfer);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_welcome);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.activity_withdraw);
        // From here on, entries are for dialogs, fragments, list items, a sheet and an empty view.
        // Their order has no effect on lookups, because HashMap does not keep insertion order.
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.dialog_loading);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.dialog_mt_notice);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.dialog_tips);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.fragment_node);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.fragment_welcome);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_apps);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_good_web);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_invite_code);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_invite_record);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_node);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_notice);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_order);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_pay_cycle);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_pay_method);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_plan_choose);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_plan_detail);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_ticket);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_ticket_msg);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.item_traffic_log);
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.sheet_plan_detail);
        // Adding a layout means adding one more put here. Past 48 entries the table resizes once,
        // which still works but leaves the capacity of 45 out of date.
        layoutByKey.put( OooO0O0_2.OooOOO0( new byte[]{},new byte[]{}), R.layout.view_empty);
    }
}
