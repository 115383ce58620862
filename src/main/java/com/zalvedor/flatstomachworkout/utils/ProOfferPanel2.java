/*
 * Builds a subscription promotion banner view and handles its clicks. getView inflates the layout
 * and starts a looping shine animation. It then creates a Subscription to obtain its
 * BillingClientLifecycle, registers that with the activity's lifecycle, and writes the price text
 * from product details already loaded. onClick starts a purchase, opens the terms or privacy pages
 * in a browser, or opens the Play subscriptions page. It relies on getView having run first,
 * because billingClientLifecycle is set there.
 */
package com.zalvedor.flatstomachworkout.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.ProductDetails;
import com.zalvedor.flatstomachworkout.R;
import com.evnonex.subscription.BillingLifecyle.BillingClientLifecycle;
import com.evnonex.subscription.Subscription.SubIDs;
import com.evnonex.subscription.Subscription.Subscription;

import java.util.Map;

public class ProOfferPanel2 implements View.OnClickListener {
    AppCompatActivity context;
    public Dialog pro_dialog;
    private BillingClientLifecycle billingClientLifecycle;
    public Subscription subscriptionObj;
    private SharedPreferences preferences;
    View subView;




    public ProOfferPanel2(AppCompatActivity context) {

        this.context = context;

    }


    /**
     * Maps the unit letter of an ISO 8601 billing period, in either case, to a suffix with a
     * leading space, for example 'M' to " Month". Any other letter gives null.
     */
    private String getThedateformat(Character monthAlpha) {
        switch (monthAlpha) {
            case 'Y':
            case 'y':
                return " Year";
            case 'W':
            case 'w':
                return " Week";

            case 'M':
            case 'm':
                return " Month";
            case 'd':
            case 'D':
                return " Days";

        }
        return null;
    }
    /**
     * Reads the first subscription offer and its first pricing phase: the formatted price, the
     * offer id, and the unit letter at index 2 of the billing period. For an offer that is neither
     * weekly-discount nor freetrial, with "$4.99" and "P1W", the text becomes "Only  $4.99/ Week".
     */
    private void setPurchaseDetailsMYW(ProductDetails skuDetails, TextView tv_pricePlan) {


        String originalPrice = null;
        if (skuDetails != null && skuDetails.getSubscriptionOfferDetails() != null && !skuDetails.getSubscriptionOfferDetails().isEmpty() && skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases() != null && skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList() != null && !skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().isEmpty()) {
            originalPrice = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
        }
        String orderId = null;
        if (skuDetails != null && skuDetails.getSubscriptionOfferDetails() != null && !skuDetails.getSubscriptionOfferDetails().isEmpty()) {
            orderId = skuDetails.getSubscriptionOfferDetails().get(0).getOfferId();
        }
        Character monthsAlphabet = null;
        if (skuDetails != null && skuDetails.getSubscriptionOfferDetails() != null && !skuDetails.getSubscriptionOfferDetails().isEmpty() && skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases() != null && skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList() != null && !skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().isEmpty()) {
            String billingPeriod = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
            // An ISO 8601 period such as "P1M" has its unit at index 2, so shorter strings are
            // skipped.
            if (billingPeriod != null && billingPeriod.length() >= 3) {
                monthsAlphabet = billingPeriod.charAt(2);
            }
        }
        String monthsIs = null;
        if (monthsAlphabet != null) {
            monthsIs = getThedateformat(monthsAlphabet);
        }

        // This offer reads a second pricing phase, so its first offer must list at least two
        // phases.
        if (orderId != null && orderId.equals("weekly-discount")) {
            long originalPriceMicros = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
            long intermediatePriceMicros = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1).getPriceAmountMicros();
            tv_pricePlan.setText("2131952466"+originalPrice + "/" + monthsIs);
        }
        else {
            if (orderId != null && orderId.equals("freetrial")) {
                // Example: phase 0 with period "P3D", and phase 1 with "$9.99" and "P1Y", give "3
                // Days Free Trial, then $9.99/ Year". Index 1 of the period is the count, so only
                // its first digit is shown.
                String times = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                if (times != null) {
                    if (!times.isEmpty()) {
                        monthsIs = getThedateformat(times.charAt(2));
                        String originalPrice2 = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1).getFormattedPrice();
                        String monthsThatYear2 = getThedateformat(skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1).getBillingPeriod().charAt(2));
                        tv_pricePlan.setText(times.charAt(1) + monthsIs + " Free Trial, then " + originalPrice2 + "/" + monthsThatYear2);

                    } else {
                        tv_pricePlan.setText("Only  " + originalPrice + "/" + monthsIs);
                    }
                } else {
                    tv_pricePlan.setText("Only  " + originalPrice + "/" + monthsIs);
                }
            } else {
                // Offers other than the two named ones, and missing details, fall back to the
                // plain price line.
                tv_pricePlan.setText("Only  " + originalPrice + "/" + monthsIs);

            }
        }


    }

    /**
     * Restarts the same Animation each time it ends, so the shine loops while the view keeps
     * running animations. Setting the listener after start still catches the first end.
     */
    private void shineAnimation(View shine) {
        final Animation an = AnimationUtils.loadAnimation(context, R.anim.left_right);
        shine.startAnimation(an);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shine.startAnimation(an);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Each call inflates a fresh banner without a parent, so the caller attaches it. Each call
     * also creates a new Subscription, replaces billingClientLifecycle and adds another lifecycle
     * observer.
     */
    public View getView() {

        LayoutInflater sub_inflater = (LayoutInflater)  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = sub_inflater.inflate(R.layout.second_pro_banner, null);
        Button proBtn=view.findViewById(R.id.go_premium_btn2);
        proBtn.setOnClickListener(this);

        View shinr_gift=view.findViewById(R.id.shinepro1);
        shineAnimation(shinr_gift);

        TextView term_of_use =view.findViewById(R.id.termsuse2);
        term_of_use.setOnClickListener(this);
        TextView privacy_policy=view.findViewById(R.id.privacypolicy2);
        privacy_policy.setOnClickListener(this);
        TextView cancel_subscription=view.findViewById(R.id.cancelsub2);
        cancel_subscription.setOnClickListener(this);
        TextView price_value =view.findViewById(R.id.pricelist);
        // This is the only place billingClientLifecycle is assigned; clicks handled before getView
        // would find the field null.
        subscriptionObj= new Subscription(context);
        billingClientLifecycle = subscriptionObj.getBillingClientLifecycle();

        context.getLifecycle().addObserver(billingClientLifecycle);
        // The price text is set once, from the details present now. Nothing here updates it if
        // details arrive later.
        if(billingClientLifecycle.skusWithSkuDetails.getValue() != null){
            Map<String,ProductDetails> products= billingClientLifecycle.skusWithSkuDetails.getValue();
            if(products != null){
                // Index 3 of SubIDs.skuList picks the product whose price is shown; the buy button
                // passes the same number 3.
                ProductDetails product = products.get(SubIDs.skuList.get(3));
                setPurchaseDetailsMYW(product, price_value);
            }
        }
        return view;
    }
    @Override
    public void onClick(View v) {



        switch (v.getId()) {
            case R.id.go_premium_btn2:
                 {
                     
                     billingClientLifecycle.buy(context,3);
                     
                 }

                break;





            case R.id.termsuse2:
                // resolveActivity returns null when no installed app handles the link. The toast
                // then replaces startActivity, which would otherwise throw
                // ActivityNotFoundException.
                Intent browserTermsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/p/terms-and-conditions.html"));
                if (browserTermsIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(browserTermsIntent);
                } else {
                    Toast.makeText(context, "No browser available to open the link", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.privacypolicy2:
                Intent browserPrivacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/p/privacy-policy.html"));
                if (browserPrivacyIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(browserPrivacyIntent);
                } else {
                    Toast.makeText(context, "No browser available to open the link", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancelsub2:
                // The Play subscriptions page opens only when the "dialog_flag_custom" preference
                // is true and billingClientLifecycle.purchases is non-null. Each failed check
                // shows its own toast.
                preferences = PreferenceManager.getDefaultSharedPreferences(context);

                boolean isPurchased = preferences.getBoolean("dialog_flag_custom",false);
                if(isPurchased) {
                    if (billingClientLifecycle.purchases != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context.getApplicationContext(), "Not purchased", Toast.LENGTH_SHORT).show();

                    }
                } else{
                    Toast.makeText(context.getApplicationContext(), "you have not subscribed", Toast.LENGTH_SHORT).show();

                }

                break;

            default:
                break;
        }
    }
}
