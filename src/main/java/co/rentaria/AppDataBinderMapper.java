/*
 * Builds the generated binding object for an inflated layout, given the layout's resource id and
 * its root view. The static table turns each known R.layout id into an index from 1 to 31.
 * getDataBinder switches on that index, checks the root view's tag against the tag expected for
 * that layout and constructs the matching binding. A layout missing from the table yields null, so
 * the library mappers returned by collectDependencies can be asked instead. The table and the
 * switch must be kept in step: an index with no case, or a case with no table entry, leaves that
 * layout unresolvable here.
 */
package co.rentaria;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.rentaria.binding.ActivityActivationBinding;
import co.rentaria.binding.ActivityAddBeneficiaryBinding;
import co.rentaria.binding.ActivityBalanceReportBinding;
import co.rentaria.binding.ActivityBalanceTransferBinding;
import co.rentaria.binding.ActivityChangeMobileNumberBinding;
import co.rentaria.binding.ActivityChangePasswordBinding;
import co.rentaria.binding.ActivityChangePinBinding;
import co.rentaria.binding.ActivityDayReportBinding;
import co.rentaria.binding.ActivityElectricityBinding;
import co.rentaria.binding.ActivityFreeUserRegistrationBinding;
import co.rentaria.binding.ActivityPurchaseReportBinding;
import co.rentaria.binding.ActivityReportReceiptBinding;
import co.rentaria.binding.ActivityReverseBinding;
import co.rentaria.binding.ActivitySearchNumberAmoneyTransferBinding;
import co.rentaria.binding.ActivitySearchNumberBinding;
import co.rentaria.binding.ActivityStockRequestBinding;
import co.rentaria.binding.ActivityTransferBindingImpl;
import co.rentaria.binding.ActivityWalletToWalletTransferBinding;
import co.rentaria.binding.ActivityWalletTransferReportBinding;
import co.rentaria.binding.AvailableBalanceBinding;
import co.rentaria.binding.DateRangeBinding;
import co.rentaria.binding.FragmentDthBinding;
import co.rentaria.binding.FragmentMoreBindingImpl;
import co.rentaria.binding.FragmentPrepaidBinding;
import co.rentaria.binding.FragmentRetailerBinding;
import co.rentaria.binding.FragmentSuperDistributorBinding;
import co.rentaria.binding.MenuBinding;
import co.rentaria.binding.MoneyTransferRegistrationBinding;
import co.rentaria.binding.RechargeBinding;
import co.rentaria.binding.SignInBinding;
import co.rentaria.binding.WalletBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * DataBindingUtil calls getDataBinder with the root view and the layout id when it sets or
 * inflates one of these layouts.
 */
public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Maps layout resource ids to the case numbers used in getDataBinder. SparseIntArray.get returns
   * 0 for a key that was never put, so 0 is never used as an index and callers test for a value
   * above zero. The 31 is only the starting capacity.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(31);

  static {
    // Each index here must equal the case number that builds this layout's binding. For example,
    // activity_login is put at 11, and case 11 checks for its tag and returns a SignInBinding.
    layoutIdLookup.put(R.layout.activity_activation, 1);
    layoutIdLookup.put(R.layout.activity_add_beneficiary, 2);
    layoutIdLookup.put(R.layout.activity_balance_report, 3);
    layoutIdLookup.put(R.layout.activity_balance_transfer, 4);
    layoutIdLookup.put(R.layout.activity_change_mobile_number, 5);
    layoutIdLookup.put(R.layout.activity_change_password, 6);
    layoutIdLookup.put(R.layout.activity_change_pin, 7);
    layoutIdLookup.put(R.layout.activity_day_report, 8);
    layoutIdLookup.put(R.layout.activity_electricity, 9);
    // The resource name, the tag string in case 10 and its exception text all use this same
    // spelling, and the tag comparison matches only while they agree with the layout file's name.
    layoutIdLookup.put(R.layout.activity_free_user_ragistration, 10);
    layoutIdLookup.put(R.layout.activity_login, 11);
    layoutIdLookup.put(R.layout.activity_money_transfer, 12);
    layoutIdLookup.put(R.layout.activity_money_tx_report, 13);
    layoutIdLookup.put(R.layout.activity_purchase_report, 14);
    layoutIdLookup.put(R.layout.activity_report_receipt, 15);
    layoutIdLookup.put(R.layout.activity_reverse, 16);
    layoutIdLookup.put(R.layout.activity_search_number, 17);
    layoutIdLookup.put(R.layout.activity_search_number_amoney_transfer, 18);
    layoutIdLookup.put(R.layout.activity_stock_request, 19);
    layoutIdLookup.put(R.layout.activity_transfer, 20);
    layoutIdLookup.put(R.layout.activity_wallet_to_wallet_transfer, 21);
    layoutIdLookup.put(R.layout.activity_wallet_transfer_report, 22);
    layoutIdLookup.put(R.layout.fragment_datacard, 23);
    layoutIdLookup.put(R.layout.fragment_distributor, 24);
    layoutIdLookup.put(R.layout.fragment_dth, 25);
    layoutIdLookup.put(R.layout.fragment_home, 26);
    layoutIdLookup.put(R.layout.fragment_more, 27);
    layoutIdLookup.put(R.layout.fragment_prepaid, 28);
    layoutIdLookup.put(R.layout.fragment_retailer, 29);
    layoutIdLookup.put(R.layout.fragment_super_distributor, 30);
    layoutIdLookup.put(R.layout.moneytransferregistration, 31);
  }

  /**
   * Single-root lookup. Nothing is cached, so two calls for the same view construct two separate
   * binding objects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.fragment_dth gives 25, and case 25 builds a FragmentDthBinding. An id not
    // in the table gives 0, the whole block is skipped and the method returns null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every expected tag has the form "layout/<layout name>_0". A root with no tag at all fails
      // here with a RuntimeException instead of falling through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws IllegalArgumentException naming the
      // layout and the tag received. A known layout whose root carries an unexpected tag is
      // therefore an error, not a null result.
      switch(localizedLayoutId) {
        case  1: {
          // Example: a root tagged "layout/activity_activation_0" yields an
          // ActivityActivationBinding, and any other tag throws with that tag in the message.
          // equals is called on the literal, so a tag that is not a String simply fails to match.
          if ("layout/activity_activation_0".equals(tag)) {
            return new ActivityActivationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_activation is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_add_beneficiary_0".equals(tag)) {
            return new ActivityAddBeneficiaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_beneficiary is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_balance_report_0".equals(tag)) {
            return new ActivityBalanceReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_report is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_balance_transfer_0".equals(tag)) {
            return new ActivityBalanceTransferBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_transfer is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_change_mobile_number_0".equals(tag)) {
            return new ActivityChangeMobileNumberBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mobile_number is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_change_pin_0".equals(tag)) {
            return new ActivityChangePinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pin is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_day_report_0".equals(tag)) {
            return new ActivityDayReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_day_report is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_electricity_0".equals(tag)) {
            return new ActivityElectricityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_electricity is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_free_user_ragistration_0".equals(tag)) {
            return new ActivityFreeUserRegistrationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_free_user_ragistration is invalid. Received: " + tag);
        }
        // Binding class names do not always follow layout names. This layout builds SignInBinding,
        // and likewise activity_money_transfer builds WalletBinding, activity_money_tx_report
        // builds DateRangeBinding, fragment_datacard builds RechargeBinding, fragment_distributor
        // builds MenuBinding and fragment_home builds AvailableBalanceBinding.
        case  11: {
          if ("layout/activity_login_0".equals(tag)) {
            return new SignInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_money_transfer_0".equals(tag)) {
            return new WalletBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_money_transfer is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_money_tx_report_0".equals(tag)) {
            return new DateRangeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_money_tx_report is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_purchase_report_0".equals(tag)) {
            return new ActivityPurchaseReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_report is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_report_receipt_0".equals(tag)) {
            return new ActivityReportReceiptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_receipt is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_reverse_0".equals(tag)) {
            return new ActivityReverseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reverse is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_search_number_0".equals(tag)) {
            return new ActivitySearchNumberBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_number is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_search_number_amoney_transfer_0".equals(tag)) {
            return new ActivitySearchNumberAmoneyTransferBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_number_amoney_transfer is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_stock_request_0".equals(tag)) {
            return new ActivityStockRequestBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_stock_request is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_transfer_0".equals(tag)) {
            // This case and case 27 construct classes with the Impl suffix, unlike the other
            // cases.
            return new ActivityTransferBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_wallet_to_wallet_transfer_0".equals(tag)) {
            return new ActivityWalletToWalletTransferBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_to_wallet_transfer is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_wallet_transfer_report_0".equals(tag)) {
            return new ActivityWalletTransferReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_transfer_report is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_datacard_0".equals(tag)) {
            return new RechargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_datacard is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_distributor_0".equals(tag)) {
            return new MenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_distributor is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_dth_0".equals(tag)) {
            return new FragmentDthBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dth is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new AvailableBalanceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_prepaid_0".equals(tag)) {
            return new FragmentPrepaidBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prepaid is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_retailer_0".equals(tag)) {
            return new FragmentRetailerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retailer is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_super_distributor_0".equals(tag)) {
            return new FragmentSuperDistributorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_distributor is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/moneytransferregistration_0".equals(tag)) {
            return new MoneyTransferRegistrationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for moneytransferregistration is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup gave no index. Null tells the caller this mapper has no binding for
    // the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only DataBindingUtil.bind(view) asks for a layout by its tag, and the app binds its layouts
    // by id (setContentView and inflate), so no tag is resolved here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No layout declares a variable, so the only BR id is _all (0).
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a one-element list holding the androidx base-adapters mapper, so lookups this table
    // does not cover can go through the library's own mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
