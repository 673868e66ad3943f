/*
 * Wires a HomeFragment's layout to its fields and click handlers using Butter Knife. The
 * constructor finds each view by resource id inside the source view and stores it in the matching
 * field of the target. For each clickable view it also attaches a debouncing listener that
 * forwards taps to a target method. Clickable views are also kept in this object's private fields
 * so unbind can later detach their listeners. The constructor runs first, on the UI thread; unbind
 * then nulls every target field, clears each stored listener and drops the target, and a second
 * unbind throws IllegalStateException.
 */
package com.jc.yhf.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder
{
	/**
	 * The fragment whose fields are filled; it is set in the constructor, and unbind sets it to
	 * null and uses that null to detect a repeat call.
	 */
	protected T target;

	/**
	 * Each of these View fields keeps a clickable view found in the constructor, so unbind can
	 * still remove its listener after the target's own field has been set to null.
	 */
	private View llToTurnoverView;

	private View homeToTurnoverView;

	private View homeToCouponView;

	private View homeToTransactionxyView;

	private View homeToTransactionanalysisView;

	private View homeTopSettlementView;

	private View homeToMemberView;

	private View homeToMyView;

	private View homeToSecretaryView;

	private View homeTopReceiptView;

	private View homeToBillView;

	private View ivHomePosterView;

	private View llToCampaignView;

	/**
	 * Every lookup uses findRequiredView or findRequiredViewAsType, so a layout that lacks one of
	 * these ids, or holds a view of another type, throws here; the message includes the
	 * description string naming the field and method.
	 */
	@UiThread
	public HomeFragment_ViewBinding(final T target, View source)
	{
		this.target = target;

		// Reused as a scratch variable for each clickable lookup; its value is copied into a
		// dedicated field before the next lookup overwrites it.
		View view;
		view = Utils.findRequiredView(source, R.id.ll_to_turnover, "field 'llToTurnover' and method 'llToTurnover'");
		target.llToTurnover = Utils.castView(view, R.id.ll_to_turnover, "field 'llToTurnover'", LinearLayout.class);
		llToTurnoverView = view;
		// The debouncing listener ignores further clicks until a re-enable posted after the first
		// click has run on the main thread, so a rapid double tap gives one call to llToTurnover.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.llToTurnover();
			}
		});
		// Views with no handler are only located and typed; they get no private field here because
		// unbind has no listener to remove from them.
		target.memberAddcount = Utils.findRequiredViewAsType(source, R.id.member_addcount, "field 'memberAddcount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.home_to_turnover, "field 'homeToTurnover' and method 'toTurnover'");
		target.homeToTurnover = Utils.castView(view, R.id.home_to_turnover, "field 'homeToTurnover'", LinearLayout.class);
		homeToTurnoverView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.toTurnover();
			}
		});
		target.monthAmount = Utils.findRequiredViewAsType(source, R.id.month_amount, "field 'monthAmount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.home_to_coupon, "field 'homeToCoupon' and method 'toCoupon'");
		target.homeToCoupon = Utils.castView(view, R.id.home_to_coupon, "field 'homeToCoupon'", LinearLayout.class);
		homeToCouponView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.toCoupon();
			}
		});
		view = Utils.findRequiredView(source, R.id.home_to_transactionxy, "field 'homeToTransactionxy' and method 'toTransactionXY'");
		target.homeToTransactionxy = Utils.castView(view, R.id.home_to_transactionxy, "field 'homeToTransactionxy'", LinearLayout.class);
		homeToTransactionxyView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.toTransactionXY();
			}
		});
		target.mSrlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'mSrlHome'", SwipeRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.home_to_transactionanalysis, "field 'homeToTransactionanalysis' and method 'toTransactionanalysis'");
		target.homeToTransactionanalysis = Utils.castView(view, R.id.home_to_transactionanalysis, "field 'homeToTransactionanalysis'", LinearLayout.class);
		homeToTransactionanalysisView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.toTransactionanalysis();
			}
		});
		target.sevendayAmount = Utils.findRequiredViewAsType(source, R.id.sevenday_amount, "field 'sevendayAmount'", TextView.class);
		// The handler name does not follow the field name here: a tap on homeTopSettlement calls
		// llToSettlement.
		view = Utils.findRequiredView(source, R.id.home_top_settlement, "field 'homeTopSettlement' and method 'llToSettlement'");
		// Cast to RelativeLayout, unlike the LinearLayout rows above, so the layout must declare
		// this id with a RelativeLayout or the cast check throws.
		target.homeTopSettlement = Utils.castView(view, R.id.home_top_settlement, "field 'homeTopSettlement'", RelativeLayout.class);
		homeTopSettlementView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.llToSettlement();
			}
		});
		view = Utils.findRequiredView(source, R.id.home_to_member, "field 'homeToMember' and method 'toMember'");
		target.homeToMember = Utils.castView(view, R.id.home_to_member, "field 'homeToMember'", LinearLayout.class);
		homeToMemberView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.toMember();
			}
		});
		view = Utils.findRequiredView(source, R.id.home_to_my, "field 'homeToMy' and method 'toMy'");
		target.homeToMy = Utils.castView(view, R.id.home_to_my, "field 'homeToMy'", LinearLayout.class);
		homeToMyView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.toMy();
			}
		});
		view = Utils.findRequiredView(source, R.id.home_to_secretary, "field 'homeToSecretary' and method 'toSecretary'");
		target.homeToSecretary = Utils.castView(view, R.id.home_to_secretary, "field 'homeToSecretary'", LinearLayout.class);
		homeToSecretaryView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.toSecretary();
			}
		});
		view = Utils.findRequiredView(source, R.id.home_top_receipt, "field 'homeTopReceipt' and method 'onQrcode'");
		target.homeTopReceipt = Utils.castView(view, R.id.home_top_receipt, "field 'homeTopReceipt'", RelativeLayout.class);
		homeTopReceiptView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				// Only this handler receives the clicked view as an argument; every other handler
				// here takes none.
				target.onQrcode(p0);
			}
		});
		target.sevendayAmountRise = Utils.findRequiredViewAsType(source, R.id.sevenday_amount_rise, "field 'sevendayAmountRise'", TextView.class);
		target.mLlTodayDataTitle = Utils.findRequiredViewAsType(source, R.id.ll_today_data_title, "field 'mLlTodayDataTitle'", LinearLayout.class);
		target.receiptMoney = Utils.findRequiredViewAsType(source, R.id.receipt_money, "field 'receiptMoney'", TextView.class);
		target.mLlTodayData = Utils.findRequiredViewAsType(source, R.id.ll_today_data, "field 'mLlTodayData'", LinearLayout.class);
		target.monthAmountRise = Utils.findRequiredViewAsType(source, R.id.month_amount_rise, "field 'monthAmountRise'", TextView.class);
		// The field homeToBill is paired with id home_top_bill, and its description string repeats
		// the field name, not the id.
		view = Utils.findRequiredView(source, R.id.home_top_bill, "field 'homeToBill' and method 'llToBill'");
		target.homeToBill = Utils.castView(view, R.id.home_top_bill, "field 'homeToBill'", RelativeLayout.class);
		homeToBillView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.llToBill();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_home_poster, "field 'ivHomePoster' and method 'onViewClicked'");
		target.ivHomePoster = Utils.castView(view, R.id.iv_home_poster, "field 'ivHomePoster'", ImageView.class);
		ivHomePosterView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked();
			}
		});
		// The field llToCampaign is paired with id ll_campaign, so renaming either side must keep
		// this lookup in step.
		view = Utils.findRequiredView(source, R.id.ll_campaign, "field 'llToCampaign' and method 'toCampaign'");
		target.llToCampaign = Utils.castView(view, R.id.ll_campaign, "field 'llToCampaign'", LinearLayout.class);
		llToCampaignView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.toCampaign();
			}
		});
		target.receiptCount = Utils.findRequiredViewAsType(source, R.id.receipt_count, "field 'receiptCount'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling every bound field means the fragment no longer holds any view from the hierarchy
		// it was bound to.
		target.llToTurnover = null;
		target.memberAddcount = null;
		target.homeToTurnover = null;
		target.monthAmount = null;
		target.homeToCoupon = null;
		target.homeToTransactionxy = null;
		target.mSrlHome = null;
		target.homeToTransactionanalysis = null;
		target.sevendayAmount = null;
		target.homeTopSettlement = null;
		target.homeToMember = null;
		target.homeToMy = null;
		target.homeToSecretary = null;
		target.homeTopReceipt = null;
		target.sevendayAmountRise = null;
		target.mLlTodayDataTitle = null;
		target.receiptMoney = null;
		target.mLlTodayData = null;
		target.monthAmountRise = null;
		target.homeToBill = null;
		target.ivHomePoster = null;
		target.llToCampaign = null;
		target.receiptCount = null;

		// Each anonymous listener captures target, so removing it breaks the reference from the
		// view back to the fragment; the field is then nulled to drop this object's own hold on
		// the view.
		llToTurnoverView.setOnClickListener(null);
		llToTurnoverView = null;
		homeToTurnoverView.setOnClickListener(null);
		homeToTurnoverView = null;
		homeToCouponView.setOnClickListener(null);
		homeToCouponView = null;
		homeToTransactionxyView.setOnClickListener(null);
		homeToTransactionxyView = null;
		homeToTransactionanalysisView.setOnClickListener(null);
		homeToTransactionanalysisView = null;
		homeTopSettlementView.setOnClickListener(null);
		homeTopSettlementView = null;
		homeToMemberView.setOnClickListener(null);
		homeToMemberView = null;
		homeToMyView.setOnClickListener(null);
		homeToMyView = null;
		homeToSecretaryView.setOnClickListener(null);
		homeToSecretaryView = null;
		homeTopReceiptView.setOnClickListener(null);
		homeTopReceiptView = null;
		homeToBillView.setOnClickListener(null);
		homeToBillView = null;
		ivHomePosterView.setOnClickListener(null);
		ivHomePosterView = null;
		llToCampaignView.setOnClickListener(null);
		llToCampaignView = null;

		// Cleared last, so any later unbind is caught by the null check at the top.
		this.target = null;
	}
}
