/*
 * Background task that starts a consent load for the manager unless one is already running;
 * startLoading then sets state 2 and posts a GeoCheckTask.
 */
package ads.core;

import ads.api.Consent;
import ads.api.ConsentHolder;

public final class ConsentCheckTask extends SafeRunnable {
    public final ConsentManager manager;

    public ConsentCheckTask(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void execute() {
        // State 2 marks a load in progress, so a repeated check does nothing.
        if (this.manager.state == 2) {
            return;
        }
        Consent adSource = ConsentHolder.getConsent();
        if (adSource != null && adSource instanceof ExtendedConsent) {
            ExtendedConsent adx = (ExtendedConsent) adSource;
        }
        ConsentHolder.getConsent();
        ConsentManager.startLoading(this.manager);
    }
}
