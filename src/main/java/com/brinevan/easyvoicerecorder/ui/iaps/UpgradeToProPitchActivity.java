/*
 * Shows the pro upgrade pitch. onCreate sets up the app bar, gets a ViewModel that survives
 * configuration changes, wires the upgrade button according to a remote boolean flag, puts bullets
 * on sixteen feature lines and fills a list of purchasable items that observes the ViewModel's
 * items and price-load state. The flag also chooses between the full description and a short line
 * list with a show-more view. onResume asks for prices for three product ids again when any item
 * is still loading or failed, and it starts a billing connection whenever the client is not
 * connected.
 */
package com.brinevan.easyvoicerecorder.ui.iaps;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.AndroidUtils;
import unnamed.AnalyticsLogger;
import unnamed.AppComponent2;
import unnamed.LoadAction;
import unnamed.Logger;
import unnamed.PricesLoadObserver;
import unnamed.PurchaseManager;
import unnamed.ProductIds;
import unnamed.ProUpgradeClickListener;
import unnamed.QueryResponseListener;
import unnamed.RecorderHelpers;
import unnamed.AdsConfig;
import unnamed.DeviceInfo;
import unnamed.SkuQueryListener;
import unnamed.UpgradeToProPitchCallback;
import unnamed.UpgradeToProPitchContract;
import unnamed.UpgradeToProPitchViewModel;
import unnamed.ViewTransitionClickListener;

public class UpgradeToProPitchActivity extends AppCompatActivity {
    /**
     * Used as the start index of the bullet span, so the bullet covers the text from its first
     * character.
     */
    public static final int DEFAULT_VALUE = 0x00;
    public UpgradeToProPitchViewModel viewModel;

    /**
     * Copies the text and spans the whole range with a BulletSpan whose gap is margin pixels. The
     * text must not be empty, because SpannableStringBuilder rejects a zero-length span marked
     * exclusive-exclusive.
     */
    public static void applyBulletSpan(TextView textView, int margin) {
        final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(textView.getText());
        spannableBuilder.setSpan(new BulletSpan(margin), DEFAULT_VALUE, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableBuilder);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecorderHelpers.limitDialogWidth(this, true);

        setContentView(R.layout.pro_pitch_activity);

        setSupportActionBar(findViewById(R.id.toolbar));
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AndroidUtils.setupAppBarLayout(this, findViewById(R.id.appbar_layout));

        final AnalyticsLogger analytics = ((AppComponent2) getApplication()).serviceLocator.analytics;

        // ViewModelProvider gives back the same instance across configuration changes, so the item
        // list and load state survive rotation.
        viewModel = new ViewModelProvider(this).get(UpgradeToProPitchViewModel.class);
        CoordinatorLayout rootView = findViewById(R.id.coordinator_layout);

        {
            final Button upgradeToPro = findViewById(R.id.upgradeToPro);
            Objects.requireNonNull((PurchaseManager) viewModel.billingManager);
            boolean proDescInLines;
            // Any failure reading the flag falls back to false, which gives the full description
            // layout.
            try {
                proDescInLines = AdsConfig.getInstance().getBoolean("pro_desc_in_lines");
            } catch (Exception e) {
                Logger.logException(e);
                proDescInLines = false;
            }
            upgradeToPro.setOnClickListener(new ProUpgradeClickListener(this, analytics, proDescInLines));

            if (proDescInLines) {
                // Swaps the full description for the short line version. The extended lines are
                // handed to the show-more listener below.
                findViewById(R.id.pro_version_description).setVisibility(View.GONE);
                findViewById(R.id.pro_version_description_lines_short).setVisibility(View.VISIBLE);

                final View showMore = findViewById(R.id.proVersionAndMore);
                final View hideView = findViewById(R.id.pro_version_description_lines_extended);
                final View anchorView = findViewById(R.id.pro_version_description_recording_header);

                showMore.setOnClickListener(new ViewTransitionClickListener(rootView, showMore, anchorView, hideView));
            }
        }

        final TextView proVersionDetail1 = findViewById(R.id.proVersionListing1);
        final TextView proVersionDetail2 = findViewById(R.id.proVersionListing2);
        final TextView proVersionDetail3 = findViewById(R.id.proVersionListing3);
        final TextView proVersionDetail4 = findViewById(R.id.proVersionListing4);
        final TextView proVersionDetail5 = findViewById(R.id.proVersionListing5);
        final TextView proVersionDetail6 = findViewById(R.id.proVersionListing6);
        final TextView proVersionDetail7 = findViewById(R.id.proVersionListing7);
        final TextView proVersionDetail8 = findViewById(R.id.proVersionListing8);
        final TextView proVersionDetail9 = findViewById(R.id.proVersionListing9);
        final TextView proVersionDetail10 = findViewById(R.id.proVersionListing10);
        final TextView proVersionDetail11 = findViewById(R.id.proVersionListing11);
        final TextView proVersionDetail12 = findViewById(R.id.proVersionListing12);
        final TextView proVersionDetail13 = findViewById(R.id.proVersionListing13);
        final TextView proVersionDetail14 = findViewById(R.id.proVersionListing14);
        final TextView proVersionDetail15 = findViewById(R.id.proVersionListing15);
        final TextView proVersionDetail16 = findViewById(R.id.proVersionListing16);

        // Converts 8 dp to pixels and truncates. For example, a density of 2.0 gives 16 px and a
        // density of 2.625 gives 21 px.
        final int margin = (int) (8 * getResources().getDisplayMetrics().density);
        applyBulletSpan(proVersionDetail1, margin);
        applyBulletSpan(proVersionDetail2, margin);
        applyBulletSpan(proVersionDetail3, margin);
        applyBulletSpan(proVersionDetail4, margin);
        applyBulletSpan(proVersionDetail5, margin);
        applyBulletSpan(proVersionDetail6, margin);
        applyBulletSpan(proVersionDetail7, margin);
        applyBulletSpan(proVersionDetail8, margin);
        applyBulletSpan(proVersionDetail9, margin);
        applyBulletSpan(proVersionDetail10, margin);
        applyBulletSpan(proVersionDetail11, margin);
        applyBulletSpan(proVersionDetail12, margin);
        applyBulletSpan(proVersionDetail13, margin);
        applyBulletSpan(proVersionDetail14, margin);
        applyBulletSpan(proVersionDetail15, margin);
        applyBulletSpan(proVersionDetail16, margin);

        final RecyclerView recyclerView = findViewById(R.id.iaps_layout);
        final UpgradeToProPitchContract adapter = new UpgradeToProPitchContract(this, getLayoutInflater(),
                new UpgradeToProPitchCallback(this, analytics));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Returning true lets change animations rebind the same holder instead of cross-fading
        // between two holders, so price updates redraw in place.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });

        // Turns off the edge glow when the list is scrolled past its ends.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);

        // Each new list from the ViewModel is pushed to the adapter while this activity is at
        // least started.
        viewModel.items.observe(this, adapter::updateItems);
        viewModel.pricesLoadState.observe(this, new PricesLoadObserver(this, rootView));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Request prices again while any item is still loading or failed to load.
        final List<UpgradeToProPitchViewModel.Item> items = viewModel.items.getValue();
        // The ViewModel must already hold a list, or this throws NullPointerException.
        Objects.requireNonNull(items);
        boolean needsPrices = false;
        // Stops at the first item that is loading or failed, because one such item is enough to
        // request prices again.
        for (UpgradeToProPitchViewModel.Item item : items) {
            if (item.state == UpgradeToProPitchViewModel.Item.State.LOADING
                    || item.state == UpgradeToProPitchViewModel.Item.State.FAILED_TO_LOAD) {
                needsPrices = true;
                break;
            }
        }
        if (needsPrices) {
            // Marks the prices as requested in the ViewModel before the query starts.
            viewModel.handleAction(LoadAction.REQUEST_PRICES);
            // The ViewModel itself receives the query results through QueryResponseListener.
            final DeviceInfo.Callback skuQueryListener = viewModel;
            final PurchaseManager purchaseManager = (PurchaseManager) viewModel.billingManager;
            Objects.requireNonNull(purchaseManager);
            final ArrayList<String> skus = new ArrayList<>();
            // Queries the pro, cloud upload and remove-ads products as the "inapp" type;
            // whenConnected holds the query until the billing client is connected.
            Collections.addAll(skus, ProductIds.PRO_VERSION, ProductIds.AUTO_CLOUD_UPLOAD, ProductIds.REMOVE_ADS);
            purchaseManager.billingClient.billingClient.whenConnected(
                    new SkuQueryListener(skus, "inapp", new QueryResponseListener(skuQueryListener)));
        }

        // Reconnect to the billing service when not connected.
        final PurchaseManager purchaseManager = (PurchaseManager) viewModel.billingManager;
        // Runs whether or not prices were requested; the empty callback exists only to make the
        // client connect.
        if (!purchaseManager.billingClient.billingClient.connected) {
            purchaseManager.billingClient.billingClient.whenConnected(client -> { });
        }
    }
}
