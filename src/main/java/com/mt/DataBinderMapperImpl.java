/*
 * Maps layout resource ids to generated binding classes, so the data binding framework can turn an
 * inflated view into its matching binding object. A static table turns each layout id into a local
 * index from 1 to 45. The single-view getDataBinder switches on that index, checks the root view's
 * tag against an expected value, and constructs the binding class for that layout. getLayoutId
 * turns tag strings back into layout ids through ScreenLayouts.layoutByKey, and
 * convertBrIdToString turns binding variable ids into names through ConstantTable.table.
 * collectDependencies returns four further mappers, and the table is filled once when the class
 * loads, before any method can read it.
 */
package com.mt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.documentfile.provider.OooO00o_2;

import com.google.firebase.OooO0O0_2;
import com.mt.databinding.ActivityAccessControlBindingImpl;
import com.mt.databinding.ActivityBootBindingImpl;
import com.mt.databinding.ActivityChangePwdBindingImpl;
import com.mt.databinding.ActivityInviteBindingImpl;
import com.mt.databinding.ActivityMainBindingImpl;
import com.mt.databinding.ActivityNodeBindingImpl;
import com.mt.databinding.ActivityNoticeBindingImpl;
import com.mt.databinding.ActivityNoticeDetailBindingImpl;
import com.mt.databinding.ActivityOrderDetailBindingImpl;
import com.mt.databinding.ActivityOrderListBindingImpl;
import com.mt.databinding.ActivityPlanChooseBindingImpl;
import com.mt.databinding.ActivityPlanConfigBindingImpl;
import com.mt.databinding.ActivityProfileBindingImpl;
import com.mt.databinding.ActivityResetPwdBindingImpl;
import com.mt.databinding.ActivitySettingsBindingImpl;
import com.mt.databinding.ActivitySignInBindingImpl;
import com.mt.databinding.ActivitySignUpBindingImpl;
import com.mt.databinding.ActivityTicketBindingImpl;
import com.mt.databinding.ActivityTicketMsgBindingImpl;
import com.mt.databinding.ActivityTicketNewBindingImpl;
import com.mt.databinding.ActivityTrafficLogBindingImpl;
import com.mt.databinding.ActivityTransferBindingImpl;
import com.mt.databinding.ActivityWelcomeBindingImpl;
import com.mt.databinding.ActivityWithdrawBindingImpl;
import com.mt.databinding.DialogLoadingBindingImpl;
import com.mt.databinding.DialogMtNoticeBindingImpl;
import com.mt.databinding.DialogTipsBindingImpl;
import com.mt.databinding.FragmentNodeBindingImpl;
import com.mt.databinding.FragmentWelcomeBindingImpl;
import com.mt.databinding.ItemAppsBindingImpl;
import com.mt.databinding.ItemGoodWebBindingImpl;
import com.mt.databinding.ItemInviteCodeBindingImpl;
import com.mt.databinding.ItemInviteRecordBindingImpl;
import com.mt.databinding.ItemNodeBindingImpl;
import com.mt.databinding.ItemNoticeBindingImpl;
import com.mt.databinding.ItemOrderBindingImpl;
import com.mt.databinding.ItemPayCycleBindingImpl;
import com.mt.databinding.ItemPayMethodBindingImpl;
import com.mt.databinding.ItemPlanChooseBindingImpl;
import com.mt.databinding.ItemPlanDetailBindingImpl;
import com.mt.databinding.ItemTicketBindingImpl;
import com.mt.databinding.ItemTicketMsgBindingImpl;
import com.mt.databinding.ItemTrafficLogBindingImpl;
import com.mt.databinding.SheetPlanDetailBindingImpl;
import com.mt.databinding.ViewEmptyBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method is final and reads only static state, so instances hold no data of their own
 * and any number of them behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Sized to 45, the exact count of put calls below, so the array does not need to grow while the
   * static block runs; keys are R.layout ids and values are the indices handled by the switch in
   * getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(45);

  // layout resource id -> local binding index used by getDataBinder
  static {
    // Indices run from 1 to 45 with no gaps and none reused. Each index must equal the case label
    // that builds the same layout's binding. Adding a layout therefore means adding a put here, a
    // matching case in getDataBinder and a higher capacity above.
    layoutIds.put(R.layout.activity_access_control, 1);
    layoutIds.put(R.layout.activity_boot, 2);
    layoutIds.put(R.layout.activity_change_pwd, 3);
    layoutIds.put(R.layout.activity_invite, 4);
    layoutIds.put(R.layout.activity_main, 5);
    layoutIds.put(R.layout.activity_node, 6);
    layoutIds.put(R.layout.activity_notice, 7);
    layoutIds.put(R.layout.activity_notice_detail, 8);
    layoutIds.put(R.layout.activity_order_detail, 9);
    layoutIds.put(R.layout.activity_order_list, 10);
    layoutIds.put(R.layout.activity_plan_choose, 11);
    layoutIds.put(R.layout.activity_plan_config, 12);
    layoutIds.put(R.layout.activity_profile, 13);
    layoutIds.put(R.layout.activity_reset_pwd, 14);
    layoutIds.put(R.layout.activity_settings, 15);
    layoutIds.put(R.layout.activity_sign_in, 16);
    layoutIds.put(R.layout.activity_sign_up, 17);
    layoutIds.put(R.layout.activity_ticket, 18);
    layoutIds.put(R.layout.activity_ticket_msg, 19);
    layoutIds.put(R.layout.activity_ticket_new, 20);
    layoutIds.put(R.layout.activity_traffic_log, 21);
    layoutIds.put(R.layout.activity_transfer, 22);
    layoutIds.put(R.layout.activity_welcome, 23);
    layoutIds.put(R.layout.activity_withdraw, 24);
    layoutIds.put(R.layout.dialog_loading, 25);
    layoutIds.put(R.layout.dialog_mt_notice, 26);
    layoutIds.put(R.layout.dialog_tips, 27);
    layoutIds.put(R.layout.fragment_node, 28);
    layoutIds.put(R.layout.fragment_welcome, 29);
    layoutIds.put(R.layout.item_apps, 30);
    layoutIds.put(R.layout.item_good_web, 31);
    layoutIds.put(R.layout.item_invite_code, 32);
    layoutIds.put(R.layout.item_invite_record, 33);
    layoutIds.put(R.layout.item_node, 34);
    layoutIds.put(R.layout.item_notice, 35);
    layoutIds.put(R.layout.item_order, 36);
    layoutIds.put(R.layout.item_pay_cycle, 37);
    layoutIds.put(R.layout.item_pay_method, 38);
    layoutIds.put(R.layout.item_plan_choose, 39);
    layoutIds.put(R.layout.item_plan_detail, 40);
    layoutIds.put(R.layout.item_ticket, 41);
    layoutIds.put(R.layout.item_ticket_msg, 42);
    layoutIds.put(R.layout.item_traffic_log, 43);
    layoutIds.put(R.layout.sheet_plan_detail, 44);
    layoutIds.put(R.layout.view_empty, 45);
  }

  /**
   * Builds the binding for a single root view. It returns null for a layout id not in the table
   * and throws RuntimeException when the root view carries no tag. It throws
   * IllegalArgumentException when the tag differs from the expected value for that layout, and
   * otherwise returns a new binding built from the view and the component.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and no index in the table is 0, so 0 means
    // the layout is not handled by this mapper. For example, R.layout.activity_boot yields 2,
    // while an unknown id yields 0 and goes straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive indices enter the tag check and the switch, so an untagged view for an
    // unmapped layout gets null rather than an exception.
    if(localizedLayoutId > 0) {
      // the root view's tag must match the expected layout tag
      final Object tag = view.getTag();
      // The null check comes before the switch, so an untagged root fails here for every mapped
      // layout, with the message from OooO0O0_2.OooOOO0, instead of reaching any case.
      if(tag == null) {
        throw new RuntimeException(OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}));
      }
      // Each case follows the same pattern: compare the tag with the expected value, build the
      // binding on a match, and otherwise throw. No case falls through to the next, because every
      // branch either returns or throws.
      switch(localizedLayoutId) {
        case 1: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            // The binding constructor receives the root view and the component passed in by the
            // caller, unchanged.
            return new ActivityAccessControlBindingImpl(view, component);
          }
          // The tag is handed to OooO00o_2.OooOOOO together with a fresh StringBuilder to build
          // the exception message. A mapped layout whose root tag does not match never gets null
          // back; it always ends in this throw.
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 2: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityBootBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 3: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityChangePwdBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 4: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityInviteBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 5: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityMainBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 6: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityNodeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 7: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityNoticeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 8: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityNoticeDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 9: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityOrderDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 10: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityOrderListBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 11: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityPlanChooseBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 12: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityPlanConfigBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 13: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityProfileBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 14: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityResetPwdBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 15: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivitySettingsBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 16: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivitySignInBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 17: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivitySignUpBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 18: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityTicketBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 19: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityTicketMsgBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 20: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityTicketNewBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 21: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityTrafficLogBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 22: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityTransferBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 23: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityWelcomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 24: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ActivityWithdrawBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        // Indices 25 to 27 build the dialog bindings, 28 and 29 the fragment bindings, and 30
        // onward the item, sheet and empty-view bindings. The grouping only follows the order of
        // the table; no check in the code depends on it.
        case 25: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new DialogLoadingBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 26: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new DialogMtNoticeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 27: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new DialogTipsBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 28: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new FragmentNodeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 29: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new FragmentWelcomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 30: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemAppsBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 31: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemGoodWebBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 32: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemInviteCodeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 33: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemInviteRecordBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 34: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemNodeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 35: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemNoticeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 36: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemOrderBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 37: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemPayCycleBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 38: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemPayMethodBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 39: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemPlanChooseBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 40: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemPlanDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 41: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemTicketBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 42: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemTicketMsgBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 43: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ItemTrafficLogBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        case 44: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new SheetPlanDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
        // Index 45 is the highest value the static block stores, so this is the last case. Any
        // index above 45 would leave the switch without a match and reach the null return.
        case 45: {
          if (OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}).equals(tag)) {
            return new ViewEmptyBindingImpl(view, component);
          }
          throw new IllegalArgumentException(OooO00o_2.OooOOOO(new byte[]{}, new byte[]{}, new StringBuilder(), tag));
        }
      }
    }
    // Reached only when the layout id is missing from the table (index 0) or the index matches no
    // case. In a merged mapper, a null result lets the next mapper in the chain be tried.
    return null;
  }

  /**
   * Variant for layouts whose root is several views, with views[0] treated as the tagged root.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below is never read
    // from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the layout is not in the table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for being null. No index has a case here,
      // so every call that gets past this check reaches the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(OooO0O0_2.OooOOO0(new byte[]{}, new byte[]{}));
      }
    }
    return null;
  }

  /**
   * Maps a layout tag string back to a layout id, using 0 as the result for an unknown or null
   * tag.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so the lookup below never receives null.
    if (tag == null) {
      return 0;
    }
    // A missing key gives null, which becomes 0 instead of being unboxed, because unboxing a null
    // Integer would throw NullPointerException.
    Integer tmpVal = ScreenLayouts.layoutByKey.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name by a direct lookup in ConstantTable.table. No
   * default is applied, so an id absent from that table gives whatever the lookup returns for a
   * missing key.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = ConstantTable.table.get(localId);
    return tmpVal;
  }

  /**
   * Lists four further mappers to consult alongside this one. Each call builds a fresh list and
   * fresh mapper instances.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four add calls that follow, so the list fills without resizing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The base adapters mapper comes first, then the mappers from the three sibling packages; the
    // returned order is the order of these add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.kr328.clash.common.DataBinderMapperImpl());
    result.add(new com.github.kr328.clash.core.DataBinderMapperImpl());
    result.add(new com.github.kr328.clash.service.DataBinderMapperImpl());
    return result;
  }
}
