package unnamed;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jimurecord.phoenix.R;

/**
 * Text that opens a web address in the browser when tapped.
 */
public final class LinkSpan extends ClickableSpan {
    public final Context context;
    public final String url;

    public LinkSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        AppUtils.openUrl(context, url, context.getString(R.string.noBrowserApp));
    }
}
