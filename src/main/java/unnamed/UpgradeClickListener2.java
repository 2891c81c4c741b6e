/*
 * Click handler for the house ad's upgrade item. It records an upgrade analytics event, then asks
 * AppUtils to open the upgrade market page and passes along the no-browser message string.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jimurecord.phoenix.R;

public final class UpgradeClickListener2 implements View.OnClickListener {
   public final DrawableItemFactory.ItemClickListener target;

   public UpgradeClickListener2(DrawableItemFactory.ItemClickListener target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // The target must be an ActivityLifecycleHolder, because any other implementation throws
      // ClassCastException here.
      ActivityLifecycleHolder holder = (ActivityLifecycleHolder) this.target;
      DeviceStatusTracker owner = holder.tracker;
      final Context context = holder.activity;
      owner.metadata.logEvent(Analytics.UPGRADE_CATEGORY, Analytics.UPGRADE_FROM_HOUSE_AD);
      AppUtils.openUrl(context, context.getString(R.string.upgradeToProFromHouseAdMarketPage), context.getString(R.string.noBrowserApp));
   }
}
