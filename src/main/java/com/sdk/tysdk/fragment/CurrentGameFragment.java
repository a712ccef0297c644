package com.sdk.tysdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.interfaces.OnFragJumpListener;
import com.sdk.tysdk.ui.TYActivity;
import com.sdk.tysdk.utils.Ry;
import com.tygrm.sdk.TYRUtils;

import java.util.ArrayList;

public class CurrentGameFragment extends NewBaseF {
    public static final String TAG = CurrentGameFragment.class.getSimpleName();
    ArrayList<NewBaseF> fragments = new ArrayList<>();
    ArrayList showFragments = new ArrayList();

    /**
     * A null or empty item leaves "child" unset, so with no pending messages the gift tab opens.
     */
    public static CurrentGameFragment newInstance(String item, OnFragJumpListener onFragJumpListener) {
        Bundle args = new Bundle();
        if (item != null && !item.isEmpty()) {
            args.putString("child", item);
        }
        CurrentGameFragment fragment = new CurrentGameFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentManager manager;
    private FragmentTransaction transaction;
    private RelativeLayout tysdkn_curgame_recharge;
    private RelativeLayout tysdkn_curgame_gift;

    private View tysdkn_curgame_recharge_view;
    private View tysdkn_curgame_gift_view;

    private RechargeDiscountFra rechargeDiscountFra;
    private GiftCenterFra giftCenterFra;


    private ImageView tysdkn_popwind_gift_item_red;
    private ImageView tysdkn_popwind_discount_item_red;

    /**
     * Used when the system recreates the fragment; the jump listener is not kept across that.
     */
    public CurrentGameFragment() {
        this(null);
    }

    /**
     * Both child pages are built once here; showFragment and initFragment compare against these
     * exact instances.
     */
    public CurrentGameFragment(OnFragJumpListener onFragJumpListener) {
        super(onFragJumpListener);
        this.rechargeDiscountFra = new RechargeDiscountFra(onFragJumpListener);
        this.giftCenterFra = new GiftCenterFra(onFragJumpListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(Ry.layout.tysdkn_homepager, null, false);
        initView(rootView);
        return rootView;
    }


    @Override
    void onScreenOrientationChange(boolean isLandscape) {

    }

    /**
     * type  1 gift 2 Discount
     *
     * @param type
     */
    public void hideMsgRed(int type) {
        // Must run after initView, since it reads the dot views. A dot that is already hidden is
        // left alone, so repeat calls do nothing; any type other than 1 or 2 is ignored.
        switch (type) {
            case 1:
                if (tysdkn_popwind_gift_item_red.getVisibility() == View.VISIBLE) {
                    tysdkn_popwind_gift_item_red.setVisibility(View.GONE);
                    // The activity badge is cleared only once the other tab's dot is gone too.
                    if (tysdkn_popwind_discount_item_red.getVisibility() == View.GONE) {
                        ((TYActivity) getActivity()).clearRedMsg(1);
                    }
                    // Resetting the stored time to 0 keeps the next initView from treating this
                    // message as new.
                    TYRUtils.setIsBlockNewMsgTime(getActivity().getApplicationContext(), 0L, "newMsgGiftTime");
                    NewMsgNotice.getInstance().setGiftMsg(false);

                }
                break;
            case 2:
                if (tysdkn_popwind_discount_item_red.getVisibility() == View.VISIBLE) {
                    tysdkn_popwind_discount_item_red.setVisibility(View.GONE);
                    if (tysdkn_popwind_gift_item_red.getVisibility() == View.GONE) {
                        ((TYActivity) getActivity()).clearRedMsg(1);
                    }
                    TYRUtils.setIsBlockNewMsgTime(getActivity().getApplicationContext(), 0L, "newMsgDiscountTime");
                    NewMsgNotice.getInstance().setCouponMsg(false);
                }
                break;
        }


    }

    private void initView(View rootView) {

        tysdkn_curgame_recharge = (RelativeLayout) rootView.findViewById(Ry.id.tysdkn_curgame_recharge);
        tysdkn_curgame_gift = (RelativeLayout) rootView.findViewById(Ry.id.tysdkn_curgame_gift);
        tysdkn_curgame_gift_view = rootView.findViewById(Ry.id.tysdkn_curgame_gift_view);
        tysdkn_curgame_recharge_view = rootView.findViewById(Ry.id.tysdkn_curgame_recharge_view);
        tysdkn_popwind_gift_item_red = (ImageView) rootView.findViewById(Ry.id.tysdkn_popwind_gift_item_red);
        tysdkn_popwind_discount_item_red = (ImageView) rootView.findViewById(Ry.id.tysdkn_popwind_discount_item_red);
        initFragment();
        tysdkn_curgame_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanVis();
                tysdkn_curgame_recharge_view.setVisibility(View.VISIBLE);
                showFragment(rechargeDiscountFra);
            }
        });

        tysdkn_curgame_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanVis();
                tysdkn_curgame_gift_view.setVisibility(View.VISIBLE);
                showFragment(giftCenterFra);
            }
        });

        long giftNewMsgTime = TYRUtils.getIsBlockNewMsgTime(getActivity().getApplicationContext(), "newMsgGiftTime");
        long discountNewMsgTime = TYRUtils.getIsBlockNewMsgTime(getActivity().getApplicationContext(), "newMsgDiscountTime");
        // The newest message picks the tab; a tie goes to gift. Example: gift 5, discount 8 opens
        // recharge and keeps the gift dot shown.
        long maxNewMsgTime = giftNewMsgTime > discountNewMsgTime ? giftNewMsgTime : discountNewMsgTime;
        if (maxNewMsgTime > 0 && maxNewMsgTime == giftNewMsgTime) {
            cleanVis();
            tysdkn_curgame_gift_view.setVisibility(View.VISIBLE);
            // The opposite tab's dot reflects whether it has its own pending time.
            if (discountNewMsgTime > 0) {
                tysdkn_popwind_discount_item_red.setVisibility(View.VISIBLE);
            } else {
                tysdkn_popwind_discount_item_red.setVisibility(View.GONE);
            }
            showFragment(giftCenterFra);
        } else if (discountNewMsgTime > 0) {
            cleanVis();
            tysdkn_curgame_recharge_view.setVisibility(View.VISIBLE);
            if (giftNewMsgTime > 0) {
                tysdkn_popwind_gift_item_red.setVisibility(View.VISIBLE);
            } else {
                tysdkn_popwind_gift_item_red.setVisibility(View.GONE);
            }
            showFragment(rechargeDiscountFra);
        } else {
            tysdkn_popwind_discount_item_red.setVisibility(View.GONE);
            tysdkn_popwind_gift_item_red.setVisibility(View.GONE);
            // With no pending messages, the "child" argument chooses the tab; a missing or unknown
            // value falls back to gift.
            if (getArguments().getString("child") != null && !getArguments().getString("child").isEmpty()) {
                if (getArguments().getString("child").equals(GiftCenterFra.TAG)) {
                    cleanVis();
                    tysdkn_curgame_gift_view.setVisibility(View.VISIBLE);
                    showFragment(giftCenterFra);
                } else if (getArguments().getString("child").equals(RechargeDiscountFra.TAG)) {
                    cleanVis();
                    tysdkn_curgame_recharge_view.setVisibility(View.VISIBLE);
                    showFragment(rechargeDiscountFra);
                } else {
                    // An unknown value shows gift without resetting the tab indicators.
                    showFragment(giftCenterFra);
                }
            } else {
                showFragment(giftCenterFra);
            }
        }


    }

    private void initFragment() {
        // showFragments runs parallel to fragments: index 0 is gift, index 1 is recharge, and both
        // lists must keep that order.
        fragments.clear();
        showFragments.clear();
        fragments.add(giftCenterFra);
        fragments.add(rechargeDiscountFra);
        for (int i = 0; i < fragments.size(); i++) {
            showFragments.add(i, false);
        }
    }

    private void cleanVis() {
        // INVISIBLE rather than GONE keeps the indicator's space in the layout.
        tysdkn_curgame_recharge_view.setVisibility(View.INVISIBLE);
        tysdkn_curgame_gift_view.setVisibility(View.INVISIBLE);
    }

    /**
     * Showing a page first clears that page's red dot.
     */
    private void showFragment(Fragment fragment) {
        if (fragment == giftCenterFra) {
            hideMsgRed(1);
        } else if (fragment == rechargeDiscountFra) {
            hideMsgRed(2);
        }
        for (int k = 0; k < showFragments.size(); k++) {
            if (k == fragments.indexOf(fragment)) {
                showFragments.set(k, true);
            } else {
                showFragments.set(k, false);
            }
        }
        manager = getChildFragmentManager();
        // Each child gets its own transaction: the chosen one replaces whatever fills the
        // container, and the others are removed.
        for (int i = 0; i < showFragments.size(); i++) {
            transaction = manager.beginTransaction();
            if (fragments.get(i) == null) {
                // A null entry stops the loop, so later fragments get no commit.
                return;
            }
            if ((boolean) showFragments.get(i)) {
                transaction.replace(Ry.id.tysdkn_curgame_fra, fragments.get(i));
            } else {
                transaction.remove(fragments.get(i));
            }
            transaction.commit();
        }


    }

}
