// Stand-in for the Flurry Ads SDK's module base.
package sdk.ads.internal.core;

import android.content.Context;

public abstract class AdComponent {
    public abstract void onModuleInit(Context context);

    public abstract void onModuleDestroy();
}
